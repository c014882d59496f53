/*
 * Runs a stored setup callback on every configuration change the view receives, after the base
 * handling, so styles set up from the current configuration are redone.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** A hidden view that styles the bars again when the configuration (dark mode) changes. */
public final class StyleProbeView extends View {
    public final Runnable setup;

    public StyleProbeView(Runnable setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}

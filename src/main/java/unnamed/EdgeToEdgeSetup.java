/*
 * A Runnable that, each time it runs, works out from the decor view's current resources whether
 * each bar style is dark. It passes both answers, with the activity's window and the view, to the
 * styler's setUp. The styles are fixed at construction, but darkness is read at every run, so a
 * later run follows the resources current at that time.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/** Kind 1: styles the activity's bars for the current light or dark mode. */
public final class EdgeToEdgeSetup implements Runnable {
    public final SystemBarStyler styler;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final Activity activity;
    public final View decorView;
    /**
     * Only stored; run() does the same work whatever its value.
     */
    public final byte kind;

    public EdgeToEdgeSetup(SystemBarStyler styler, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Activity activity, View decorView, byte kind) {
        this.styler = styler;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The resources come from the decor view rather than the activity, so the view's
        // configuration decides dark mode.
        Resources resources = decorView.getResources();
        styler.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), decorView, statusBarStyle.isDark(resources), navigationBarStyle.isDark(resources));
    }
}

/*
 * Composable content for the about section. invoke reads the installed version name and shows it
 * in a labelled row, then shows a chevron row. The chevron row's action is a SettingsAction that
 * is built once and kept in the composer's remembered slot, so later passes reuse the same object.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import app.ixredex.android.R;

import kotlin.jvm.functions.Function3;

/** Kind 5, the about section: the app's version and its page, opened through SettingsContent.openUrl. */
public final class AboutItemContent implements Function3<Object, Object, Object, Object> {
    public final Context context;
    public final byte kind;

    public AboutItemContent(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup shows a question mark instead of the version.
            version = "?";
        }
        Composer c = (Composer) composer;
        // String.valueOf turns a null versionName into the text "null".
        SettingsContent.LabeledValueRow(context.getString(R.string.about_version), String.valueOf(version), c, 0);
        Object action = c.rememberedValue();
        // Empty means the slot has not been filled yet, so the action is built and stored only on
        // the first pass.
        if (action == RememberSlots.Empty) {
            action = new SettingsAction(context, context.getString(R.string.about_url), null, (byte) 5);
            c.updateRememberedValue(action);
        }
        SettingsContent.ChevronRow(context.getString(R.string.about_link), (ResultProvider) action, c, 0);
        return null;
    }
}

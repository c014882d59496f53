/*
 * Two home screen pieces, each in its own group: a text line naming the reachable network, and a
 * settings button with the localized title.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;

/** Pieces of the home screen. */
public abstract class ContentComposables {
    /** The network the Mac can reach the tablet on: "Wi-Fi · 192.168.1.20", or none. */
    public static void networkInfo(NetworkSnapshot snapshot, Composer composer, int changed) {
        composer.startGroup(-697153284);
        Context context = (Context) composer.consume(AndroidLocals.context);
        // Indexed by the ordinal of snapshot.type, so the order must follow TransportType's
        // constants; a null snapshot, a NONE type or a null host shows the no-network string.
        String[] kinds = {"Wi-Fi", "Ethernet", "USB", "Mobile", "Réseau"};
        String text = snapshot == null || snapshot.type == TransportType.NONE || snapshot.host == null
                ? context.getString(R.string.home_no_network) : kinds[snapshot.type.ordinal()] + " · " + snapshot.host;
        TextUtils.text(text, ModifierCompanion.Empty, ((TextStyles) composer.consume(TypographyLocals.styles)).bodyStyle,
                ModifierUtils.currentTint(composer), composer);
        composer.endRestartGroup();
    }

    /** The button that opens the settings. */
    public static void settingsButton(ResultProvider onClick, Composer composer, int changed) {
        composer.startGroup(-1410926339);
        Buttons.button(InsetsCompat.stringResource(R.string.settings_title, composer), false, true, false, onClick, ModifierCompanion.Empty, composer);
        composer.endRestartGroup();
    }
}

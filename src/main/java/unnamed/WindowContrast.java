/*
 * Turns off system contrast enforcement for each bar separately; on API 28 and below both calls do
 * nothing.
 */
package unnamed;

import android.os.Build;
import android.view.Window;

/** Turns off the scrim the system adds behind transparent bars for contrast (API 29 and above). */
public abstract class WindowContrast {
    public static void status(Window window) {
        // The setters exist from API 29, so older versions skip them.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
        }
    }

    public static void navigation(Window window) {
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
    }
}

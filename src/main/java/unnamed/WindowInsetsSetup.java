/*
 * Switches whether window content stays clear of the system bars, using the Window API on 30 and
 * above and the older system UI flags below that.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** Whether the window's content is kept clear of the system bars. */
public final class WindowInsetsSetup {

    private WindowInsetsSetup() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            // Returning here keeps the deprecated flags untouched on newer versions.
            return;
        }
        View decor = window.getDecorView();
        // Below API 30 the three layout flags stand in for fits = false: fits clears them,
        // otherwise they are set, and all other visibility bits are kept.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? visibility & ~layoutFlags : visibility | layoutFlags);
    }
}

/*
 * Switches the status and navigation bar icons between light and dark. Kind 1 goes through the
 * window's WindowInsetsController and every other kind through the decor view's system UI flags;
 * keyboardController is stored but not read here.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** Kind 1 uses the window's insets controller (API 30 and above); kind 0 the older view flags. */
public class InsetsControllerImpl extends InsetsController {
    public final Window window;
    public final SoftwareKeyboardControllerCompat keyboardController;
    public final byte kind;

    public InsetsControllerImpl(Window window, SoftwareKeyboardControllerCompat keyboardController, byte kind) {
        this.window = window;
        this.keyboardController = keyboardController;
        this.kind = kind;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        if (kind == 1) {
            setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
        } else {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        if (kind == 1) {
            setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
        } else {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    void setAppearance(int appearance, boolean on) {
        WindowInsetsController controller = window.getInsetsController();
        // With a null controller, the appearance stays unchanged.
        if (controller != null) {
            // The second argument is the mask, so only this bar's bit changes: on sets it, and off
            // writes 0 into it, leaving the other appearance bits alone.
            controller.setSystemBarsAppearance(on ? appearance : 0, appearance);
        }
    }

    @SuppressWarnings("deprecation")
    private void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        // A read-modify-write of the whole flag set: on ORs the flag in and off masks it out. For
        // example, flags holding only the light status bit lose that bit when light is false.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}

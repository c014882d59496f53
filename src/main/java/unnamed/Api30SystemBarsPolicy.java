/*
 * Hides the system bars in two steps: prepare sets how hidden bars come back, and apply hides
 * them. Kind 1 uses the window's insets controller. Any other kind ORs flags into the decor view's
 * current visibility bits, so flags that are already set stay set.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Hidden system bars that a swipe shows for a while: kind 1 through the insets controller
 * (API 30+), kind 0 through the older immersive-sticky flags.
 */
public class Api30SystemBarsPolicy extends SystemBarsPolicy {
    public final byte kind;

    public Api30SystemBarsPolicy(Window window, ContextHolder keyboard, byte kind) {
        super(window, keyboard);
        this.kind = kind;
    }

    @Override
    public void prepare() {
        if (kind == 1) {
            // getInsetsController exists only from API 30, so kind 1 needs that level.
            window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            View decor = window.getDecorView();
            // Reads the current bits first, so flags set elsewhere are not cleared.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void apply() {
        if (kind == 1) {
            window.getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}

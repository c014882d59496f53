/*
 * The same read-modify-write of the window attributes as on API 28, but with the always cutout
 * mode. It extends SystemBarStyler directly, not Api28Styler.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Lets content draw into the display cutout on every edge (API 30). */
public class Api30Styler extends SystemBarStyler {
    @Override
    public void apply(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attributes);
    }
}

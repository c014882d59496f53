/*
 * Reads the window's layout attributes, sets the short-edges cutout mode and writes them back with
 * setAttributes, which makes the window apply the change.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Lets content draw into the display cutout on short edges (API 28). */
public class Api28Styler extends SystemBarStyler {
    @Override
    public void apply(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }
}

/*
 * Sets the cutout mode a window needs to draw under display cutouts on every edge.
 */
package unnamed;

import android.view.WindowManager;

/** Window attributes for an edge-to-edge window (API 30+). */
public final class WindowAttributesCompat {

    private WindowAttributesCompat() {
    }

    /** The content may also draw into the display cutout, on every edge. */
    public static void applyDefaults(WindowManager.LayoutParams attributes) {
        // This mode constant exists from API 30, and nothing here checks the version, so callers
        // must do so.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}

/*
 * Holds a window's pixel bounds together with the density used to convert them.
 */
package unnamed;

import android.graphics.Rect;

/** A window's bounds in pixels and its display density. */
public final class WindowMetricsCompat {
    public final Rect bounds;
    public final float density;

    public WindowMetricsCompat(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}

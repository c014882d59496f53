/*
 * Draws a horizontal line dx from the current point, keeping y, by handing an absolute end to the
 * shared lineTo helper.
 */
package unnamed;

import android.graphics.Path;

/** A horizontal line by dx from the current point. */
public final class RelHorizontalToNode extends PathNode {
    public final float dx;

    public RelHorizontalToNode(float dx) {
        this.dx = dx;
    }

    @Override
    public void addTo(Path path, float[] point) {
        lineTo(path, point, point[0] + dx, point[1]);
    }
}

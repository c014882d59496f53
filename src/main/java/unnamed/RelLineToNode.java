/*
 * Draws a straight line by an offset from the current point, turning the offset into an absolute
 * end for the lineTo helper inherited from PathNode.
 */
package unnamed;

import android.graphics.Path;

/** A line by (dx, dy) from the current point. */
public final class RelLineToNode extends PathNode {
    public final float dx;
    public final float dy;

    public RelLineToNode(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void addTo(Path path, float[] point) {
        lineTo(path, point, point[0] + dx, point[1] + dy);
    }
}

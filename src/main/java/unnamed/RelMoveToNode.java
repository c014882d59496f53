/*
 * Starts a new figure at an offset from the current point and records the new absolute point as
 * both the current point and the figure's start.
 */
package unnamed;

import android.graphics.Path;

/** Starts a figure at (dx, dy) away from the current point. */
public final class RelMoveToNode extends PathNode {
    public final float dx;
    public final float dy;

    public RelMoveToNode(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void addTo(Path path, float[] point) {
        path.rMoveTo(dx, dy);
        // Slots 2 and 3 keep where this figure starts, so both pairs receive the same new point.
        point[0] = point[2] = point[0] + dx;
        point[1] = point[3] = point[1] + dy;
    }
}

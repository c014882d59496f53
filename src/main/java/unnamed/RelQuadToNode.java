/*
 * Appends a quadratic curve given by offsets from the current point, then advances the tracked
 * current point to the curve's end.
 */
package unnamed;

import android.graphics.Path;

/** A quadratic curve by (dx2, dy2) with its control point (dx1, dy1) away from the current point. */
public final class RelQuadToNode extends PathNode {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelQuadToNode(float dx1, float dy1, float dx2, float dy2) {
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public void addTo(Path path, float[] point) {
        path.rQuadTo(dx1, dy1, dx2, dy2);
        // The current point moves by the end offset only; the control offset (dx1, dy1) goes to
        // Path and is not recorded.
        point[0] += dx2;
        point[1] += dy2;
    }
}

/*
 * Adds a quadratic curve whose control point is the current point, then moves that point to (x,
 * y).
 */
package unnamed;

import android.graphics.Path;

/** A quadratic curve to (x, y) whose control point is the current point: a line. */
public final class ReflectiveQuadToNode extends PathNode {
    public final float x;
    public final float y;

    public ReflectiveQuadToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void addTo(Path path, float[] point) {
        // Since the control point equals the start, the segment is straight: from (0, 0) to (4, 2)
        // it runs along that line.
        path.quadTo(point[0], point[1], x, y);
        point[0] = x;
        point[1] = y;
    }
}

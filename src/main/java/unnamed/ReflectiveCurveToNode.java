/*
 * Reads and then updates the shared current point, like the other path nodes.
 */
package unnamed;

import android.graphics.Path;

/** A cubic curve to (x3, y3) whose first control point is the current point (the previous curve's is not kept). */
public final class ReflectiveCurveToNode extends PathNode {
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public ReflectiveCurveToNode(float x2, float y2, float x3, float y3) {
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public void addTo(Path path, float[] point) {
        // Example: from (0, 0), with (5, 10) and (10, 0), this calls cubicTo(0, 0, 5, 10, 10, 0).
        path.cubicTo(point[0], point[1], x2, y2, x3, y3);
        point[0] = x3;
        point[1] = y3;
    }
}

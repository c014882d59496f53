/*
 * Appends a cubic curve in relative offsets whose first control point sits on the current point,
 * then advances the tracked current point to the curve's end.
 */
package unnamed;

import android.graphics.Path;

/** A cubic curve by (dx3, dy3) whose first control point is the current point. */
public final class RelReflectiveCurveToNode extends PathNode {
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelReflectiveCurveToNode(float dx2, float dy2, float dx3, float dy3) {
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override
    public void addTo(Path path, float[] point) {
        // A zero first control offset puts the first control point on the current point; e.g. from
        // (10, 10) with dx3 5 and dy3 0 the curve ends at (15, 10).
        path.rCubicTo(0, 0, dx2, dy2, dx3, dy3);
        point[0] += dx3;
        point[1] += dy3;
    }
}

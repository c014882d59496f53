/*
 * Path command for a relative reflected quadratic curve by (dx, dy), with value equality on both
 * floats. addTo appends the curve to an android Path and advances the tracked current point by the
 * same offsets.
 */
package unnamed;

import android.graphics.Path;

public final class RelativeReflectiveQuadTo extends PathNode {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo segment = (RelativeReflectiveQuadTo) other;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.dx, segment.dx) == 0 && Float.compare(this.dy, segment.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash is hash(dx) * 31 + hash(dy), so swapping dx and dy usually changes it.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        return DataClassSupport.closeWith(sb, this.dy, ')');
    }

    /** A quadratic curve by (dx, dy) whose control point is the current point (the previous curve's is not kept). */
    @Override
    public final void addTo(Path path, float[] point) {
        path.rQuadTo(0.0f, 0.0f, this.dx, this.dy);
        // The point array follows the path so the next relative command starts at this curve's
        // end: from (10, 5), dx 3 and dy -2 give (13, 3).
        point[0] += this.dx;
        point[1] += this.dy;
    }
}

/*
 * Adds an elliptical arc whose end is given as an offset from the current point: addTo turns the
 * offset into an absolute end and hands it to the inherited arcTo.
 */
package unnamed;

import android.graphics.Path;

/** An elliptical arc to the point (x, y) away from the current one. */
public final class RelArcToNode extends ArcToNode {
    public RelArcToNode(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float dx, float dy) {
        super(rx, ry, rotation, largeArc, sweep, dx, dy);
    }

    @Override
    public void addTo(Path path, float[] point) {
        arcTo(path, point, point[0] + x, point[1] + y);
    }
}

/*
 * A path node that draws a line straight up or down from the current point.
 */
package unnamed;

import android.graphics.Path;

/** A vertical line to y. */
public final class VerticalToNode extends PathNode {
    public final float y;

    public VerticalToNode(float y) {
        this.y = y;
    }

    @Override
    public void addTo(Path path, float[] point) {
        // Keeps the current x from point[0] and changes only y.
        lineTo(path, point, point[0], y);
    }
}

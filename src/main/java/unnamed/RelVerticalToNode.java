/*
 * Draws a vertical line dy from the current point, keeping x, through the shared lineTo helper.
 */
package unnamed;

import android.graphics.Path;

/** A vertical line by dy from the current point. */
public final class RelVerticalToNode extends PathNode {
    public final float dy;

    public RelVerticalToNode(float dy) {
        this.dy = dy;
    }

    @Override
    public void addTo(Path path, float[] point) {
        lineTo(path, point, point[0], point[1] + dy);
    }
}

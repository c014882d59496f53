/*
 * A path command that draws a line to x while keeping the current y, point[1].
 */
package unnamed;

import android.graphics.Path;

/** A horizontal line to x. */
public final class HorizontalToNode extends PathNode {
    public final float x;

    public HorizontalToNode(float x) {
        this.x = x;
    }

    @Override
    public void addTo(Path path, float[] point) {
        lineTo(path, point, x, point[1]);
    }
}

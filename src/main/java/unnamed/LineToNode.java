/*
 * A path command for a straight line to (x, y). The drawing is done by PathNode.lineTo, which gets
 * the shared current point.
 */
package unnamed;

import android.graphics.Path;

public final class LineToNode extends PathNode {
    public final float x;
    public final float y;

    public LineToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void addTo(Path path, float[] point) {
        lineTo(path, point, x, y);
    }
}

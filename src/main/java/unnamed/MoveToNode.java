/*
 * Path command that starts a new subpath at x, y.
 */
package unnamed;

import android.graphics.Path;

public final class MoveToNode extends PathNode {
    public final float x;
    public final float y;

    public MoveToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void addTo(Path path, float[] point) {
        path.moveTo(x, y);
        // Both pairs in point, indexes 0–1 and 2–3, become x, y.
        point[0] = point[2] = x;
        point[1] = point[3] = y;
    }
}

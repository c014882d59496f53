/*
 * Shared close command: the private constructor leaves ClosePath as the only instance, which
 * PathParser adds for both Z and z.
 */
package unnamed;

import android.graphics.Path;

/** Closes the current figure; the point goes back to where it started. */
public final class PathClose extends PathNode {
    public static final PathClose ClosePath = new PathClose();

    private PathClose() {
    }

    @Override
    public void addTo(Path path, float[] point) {
        path.close();
        // point[2] and point[3] hold the figure's start, so copying them into the current point
        // keeps later relative commands measured from there.
        point[0] = point[2];
        point[1] = point[3];
    }
}

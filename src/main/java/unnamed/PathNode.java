/*
 * Base of the path commands: each node appends itself to a platform Path and keeps the shared
 * point array current, so later nodes can tell where the pen is and where the figure began. toPath
 * runs the nodes in list order over one fresh point array starting at (0, 0).
 */
package unnamed;

import android.graphics.Path;

/**
 * One command of a vector path. point holds the current x and y, then the x and y where the
 * current figure started (for close).
 */
public abstract class PathNode {
    public abstract void addTo(Path path, float[] point);

    /** Builds the platform path of a list of nodes. */
    public static Path toPath(java.util.List nodes) {
        Path path = new Path();
        float[] point = new float[4];
        // Every element must be a PathNode; anything else fails the cast with ClassCastException.
        for (Object node : nodes) {
            ((PathNode) node).addTo(path, point);
        }
        return path;
    }

    /**
     * Updates the current point but leaves the figure start in point[2] and point[3] alone.
     */
    static void lineTo(Path path, float[] point, float x, float y) {
        path.lineTo(x, y);
        point[0] = x;
        point[1] = y;
    }


    protected PathNode() {
    }

    /** Some nodes pass their curve flags; nothing here depends on them. */
    protected PathNode(int flags) {
    }
}

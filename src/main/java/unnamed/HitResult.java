/*
 * Holds a hit-test point as two immutable doubles, x and y.
 */
package unnamed;

/** A point in the video picture, from 0 to 1 on each axis, origin at the top left. */
public final class HitResult {
    public final double x;
    public final double y;

    public HitResult(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

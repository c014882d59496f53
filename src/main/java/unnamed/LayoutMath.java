/*
 * Places a span inside a window, in either layout direction.
 */
package unnamed;

public abstract class LayoutMath {
    /**
     * The start of a span of length size placed at offset in a window of length window: mirrored
     * for right-to-left, then kept inside the window where it fits.
     */
    public static int alignOffset(int offset, int size, int window, boolean leftToRight) {
        int start = leftToRight ? offset : window - offset - size;
        // Window 100, size 30: right-to-left offset 10 gives 60, offset 90 clamps to 70, and a
        // size over 100 gives 0.
        return Math.max(0, Math.min(start, window - size));
    }
}

/*
 * Holds the parameters of a draw in one final DrawParams, which is changed in place rather than
 * replaced.
 */
package unnamed;

/** The scope a draw runs in; parent holds the current canvas, density, direction and size. */
public final class CanvasDrawScope {
    public final DrawParams parent = new DrawParams();
}

/*
 * Mutable per-draw holder with public fields; only the direction has a start value, Ltr.
 */
package unnamed;

/** Canvas, density, layout direction and size (packed as PackedSize) of a draw. */
public final class DrawParams {
    public Canvas canvas;
    public Density density;
    public Direction layoutDirection = Direction.Ltr;
    public long size;
}

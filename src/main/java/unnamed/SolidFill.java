/*
 * Holds one packed colour value, set once at construction.
 */
package unnamed;

/** A path's fill colour (ColorUtils). */
public final class SolidFill {
    public final long color;

    public SolidFill(long color) {
        this.color = color;
    }
}

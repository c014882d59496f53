/*
 * Implementations set up the paint for a shape of the given width and height.
 */
package unnamed;

/** How a shape is painted, when not with a plain colour. */
public interface DrawStyle {
    void applyTo(DrawContext paint, float width, float height);
}

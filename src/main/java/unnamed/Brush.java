/*
 * A brush, whose subclasses set up a paint for a size and an alpha.
 */
package unnamed;

/** A brush that sets up a paint for an area of a given size (Compose's Brush). */
public abstract class Brush implements BrushRef {
    /** Sets up context for an area of size (floats packed as PackedOffsets does) at alpha. */
    public abstract void applyTo(float alpha, long size, DrawContext context);

    @Override
    public void applyTo(DrawContext paint, float width, float height) {
        // Uses full alpha, and packs the width and height as floats before handing them to the
        // abstract overload.
        applyTo(1.0f, PackedOffsets.of(width, height), paint);
    }
}

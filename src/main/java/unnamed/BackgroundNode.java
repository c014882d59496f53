/*
 * Fills a shape behind the wrapped content. A specified colour takes precedence over the brush,
 * and the content is drawn afterwards so it sits on top.
 */
package unnamed;

/** Fills its shape behind what it wraps, with the colour or the brush. */
public final class BackgroundNode extends LayoutModifierBase implements DrawNode {
    public long color;
    public DrawStyle brush;
    public float alpha;
    public ShapeRef shape;
    /** The size last drawn at, as PackedSize; unspecified until drawn. */
    public long size;

    @Override
    public void draw(Canvas canvas, DrawScope drawScope, NodeCoordinator coordinator) {
        DrawContext paint = new DrawContext();
        // A colour, when specified, is used with alpha applied; the brush is tried only if the
        // colour is unspecified.
        if (ColorUtils.isSpecified(color)) {
            paint.setColor(ColorUtils.withAlpha(color, alpha));
        } else if (brush != null) {
            brush.applyTo(paint, coordinator.width, coordinator.height);
        }
        // When there is neither a colour nor a brush, nothing is filled, but the wrapped content
        // still draws.
        if (ColorUtils.isSpecified(color) || brush != null) {
            shape.fill(canvas, coordinator.width, coordinator.height, drawScope.density, paint);
        }
        // The size is recorded on every draw, even when nothing was filled.
        size = PackedSize.pack(coordinator.width, coordinator.height);
        coordinator.wrapped.draw(canvas, drawScope);
    }
}

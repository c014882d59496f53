/*
 * Draws the palette's surface colour in a rounded shape beneath the content; when compact, only
 * the content draws.
 */
package unnamed;

/** Draws a rounded card of the palette's surface colour behind what it wraps; flat (none) when compact. */
public final class CardNode extends LayoutModifierBase implements DrawNode {
    public boolean compact;
    public float radius;

    @Override
    public void draw(Canvas canvas, DrawScope drawScope, NodeCoordinator coordinator) {
        if (!compact) {
            DrawContext paint = new DrawContext();
            // The colour is read from the owner node's composition locals at draw time, so a
            // palette change shows at the next draw.
            paint.setColor(((Palette) coordinator.ownerNode.locals.get(MaterialLocals.palette)).surface);
            ShapeRef.rounded(radius).fill(canvas, coordinator.width, coordinator.height, drawScope.density, paint);
        }
        // The content is always drawn, and drawn last, so it lies over the card.
        coordinator.wrapped.draw(canvas, drawScope);
    }
}

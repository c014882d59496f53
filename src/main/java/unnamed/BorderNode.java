/*
 * Draws a rounded outline on top of the wrapped content, using the stored width, colour and
 * radius.
 */
package unnamed;

/** Strokes a rounded outline over what it wraps. */
public final class BorderNode extends LayoutModifierBase implements DrawNode {
    public float width;
    public long color;
    public float radius;

    @Override
    public void draw(Canvas canvas, DrawScope drawScope, NodeCoordinator coordinator) {
        // The content is drawn first, so the outline lies over it.
        coordinator.wrapped.draw(canvas, drawScope);
        DrawContext paint = new DrawContext();
        paint.setColor(color);
        paint.setStyle(1);
        float stroke = width * drawScope.density;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so it is inset by half its width to stay within
        // bounds. For a 2 dp width at density 3, the stroke is 6 px and the inset is 3 px.
        float inset = stroke / 2;
        canvas.drawRoundRect(inset, inset, coordinator.width - inset, coordinator.height - inset, radius * drawScope.density, paint);
    }
}

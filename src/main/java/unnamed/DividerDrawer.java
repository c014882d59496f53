/*
 * NodeDrawer that paints a solid rectangle the size of its coordinator in one packed colour.
 */
package unnamed;

/** Fills its node with one colour. */
public final class DividerDrawer implements NodeDrawer {
    public final long color;

    public DividerDrawer(long color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, NodeCoordinator coordinator) {
        // A new paint is made on every draw; Paint's default style is FILL, so no style is set.
        DrawContext paint = new DrawContext();
        paint.setColor(color);
        canvas.drawRect(0, 0, coordinator.width, coordinator.height, paint);
    }
}

/*
 * Clips the wrapped drawing to the node's bounds.
 */
package unnamed;

/** Clips what it wraps to its bounds (the viewport of a scrolling container). */
public final class ClipNode extends LayoutModifierBase implements DrawNode {
    @Override
    public void draw(Canvas canvas, DrawScope drawScope, NodeCoordinator coordinator) {
        // save and restore bracket the clip, so it limits only the wrapped content and not the
        // siblings drawn after it.
        canvas.save();
        canvas.clipRect(0, 0, coordinator.width, coordinator.height);
        coordinator.wrapped.draw(canvas, drawScope);
        canvas.restore();
    }
}

/*
 * One draw hook that receives the canvas, the shared scope and the node's own coordinator.
 */
package unnamed;

/** A modifier node that draws; it draws what it wraps with coordinator.wrapped.draw(...). */
public interface DrawNode {
    void draw(Canvas canvas, DrawScope drawScope, NodeCoordinator coordinator);
}

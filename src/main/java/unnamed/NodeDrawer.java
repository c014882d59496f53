/*
 * Callback a layout node holds to paint its own content.
 */
package unnamed;

/** Draws a layout node's own content within its inner coordinator's size. */
public interface NodeDrawer {
    void draw(Canvas canvas, NodeCoordinator coordinator);
}

/*
 * Two static helpers for modifier nodes: one answers alignment-line queries, and one asks the host
 * to redraw.
 */
package unnamed;

public abstract class DrawRequest {
    /** The position of an alignment line in a coordinator without its own record: none. */
    public static int alignmentLineOf(NodeCoordinator coordinator, AlignmentLine line) {
        // Integer.MIN_VALUE is returned for every coordinator and line.
        return Integer.MIN_VALUE;
    }

    /** Asks for the node to be drawn again. */
    public static void invalidateDraw(LayoutModifierBase node) {
        // A node without a coordinator, or whose layout node has no owner, is skipped; ownerNode
        // itself must not be null.
        if (node.coordinator != null && node.coordinator.ownerNode.owner != null) {
            node.coordinator.ownerNode.owner.host.invalidate();
        }
    }
}

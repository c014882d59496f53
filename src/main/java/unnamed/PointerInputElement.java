/*
 * Creates and updates a Node that holds the pointer input handler. The keys stay on the element
 * only, and both create and update copy the current handler onto the node.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Gives the pointer input of its area to handler (Compose's SuspendPointerInputElement). Bit 1 of
 * defaults leaves the second key unset.
 */
public final class PointerInputElement extends ModifierNodeBase {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public PointerInputElement(Object key1, Object key2, PointerInputEventHandler handler, int defaults) {
        this.key1 = key1;
        this.key2 = (defaults & 2) != 0 ? null : key2;
        this.handler = handler;
    }

    @Override
    public LayoutModifierBase create() {
        // Building the node through update means a new node and an updated node end up holding the
        // same handler.
        Node node = new Node();
        update(node);
        return node;
    }

    /**
     * The node must be a Node made by create, or the cast throws ClassCastException.
     */
    @Override
    public void update(LayoutModifierBase node) {
        ((Node) node).handler = handler;
    }

    /** Holds the handler that the node's pointer events go to. */
    public static final class Node extends LayoutModifierBase {
        public PointerInputEventHandler handler;
    }
}

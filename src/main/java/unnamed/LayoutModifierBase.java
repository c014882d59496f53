/*
 * Base of modifier nodes: its lifecycle hooks do nothing until overridden, next and previous are
 * plain fields that link the chain, and canHaveChildren defaults to true.
 */
package unnamed;

/**
 * A modifier node (Compose's Modifier.Node): one per element in a layout node's modifier chain.
 * node is the node itself; next and previous link the chain from outer to inner.
 */
public abstract class LayoutModifierBase {
    /**
     * Fixed to this same object at construction.
     */
    public final LayoutModifierBase node = this;
    public int flags;
    public boolean attached;
    public boolean active;
    public LayoutModifierBase next;
    public LayoutModifierBase previous;
    /** The coordinator this node measures, draws or takes pointer input through. */
    public NodeCoordinator coordinator;

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onReset() {
    }

    public void onUpdate() {
    }

    /** Called once the node is in a chain, after onAttach. */
    public void onInserted() {
    }

    /** Called when the node leaves its chain, before onDetach. */
    public void onRemoved() {
    }

    public boolean canHaveChildren() {
        return true;
    }
}

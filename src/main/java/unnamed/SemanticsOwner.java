/*
 * Holds the root layout node and wraps it in a new SemanticsNode on every call to root.
 */
package unnamed;

/** Gives the semantics view of a host's layout tree. */
public final class SemanticsOwner {
    public final SortableNode rootNode;

    public SemanticsOwner(SortableNode rootNode) {
        this.rootNode = rootNode;
    }

    public SemanticsNode root() {
        return new SemanticsNode(rootNode);
    }
}

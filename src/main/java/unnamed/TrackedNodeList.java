/*
 * Pairs a node array that starts with 16 slots with a kind-0 ChangeNotifier bound to the owning
 * node.
 */
package unnamed;

/** A layout node's children, with the callback that runs after each change. */
public final class TrackedNodeList {
    public final NodeArray nodes = new NodeArray(new Object[16]);
    public final ChangeNotifier runner;

    public TrackedNodeList(SortableNode owner) {
        this.runner = new ChangeNotifier(owner, (byte) 0);
    }
}

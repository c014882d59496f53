/*
 * Owns a layout tree's bookkeeping: nodes by int id in a SparseArray, one RectManager, and the
 * host view that invalidate asks to lay out and redraw.
 */
package unnamed;

import android.util.SparseArray;

/** What owns a layout tree: the host view, the node map by id, and the hooks the applier uses. */
public final class LayoutOwner {
    public final ComposeHost host;
    public ProbeState probe;
    public boolean showLayoutBounds;
    private final SparseArray<SortableNode> layoutNodes = new SparseArray<>();
    private final RectManager rectManager = new RectManager();

    public LayoutOwner(ComposeHost host) {
        this.host = host;
    }

    public static LayoutOwner require(SortableNode node) {
        // fail always throws, so the return below is reached only when there is an owner.
        if (node.owner == null) {
            InternalChecks.fail("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }

    public RectManager getRectManager() {
        return rectManager;
    }

    public SparseArray<SortableNode> getLayoutNodes() {
        return layoutNodes;
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void invalidate() {
        // Without a host, invalidate does nothing.
        if (host != null) {
            host.requestLayout();
            host.invalidate();
        }
    }
}

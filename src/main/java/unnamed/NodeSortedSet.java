/*
 * Sorted set of layout nodes: shallower nodes come first and ties break by id, so depth and id
 * together decide identity.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/** Layout nodes ordered by depth, then id: the nodes that need a pass, parents first. */
public final class NodeSortedSet extends TreeSet<SortableNode> {
    public static final Comparator<SortableNode> DEPTH_COMPARATOR = new Comparator<SortableNode>() {
        @Override
        public int compare(SortableNode a, SortableNode b) {
            int byDepth = Integer.compare(depth(a), depth(b));
            // Example: a root at depth 0 with id 9 sorts before its child at depth 1 with id 2.
            // Equal depth and equal id count as the same element.
            return byDepth != 0 ? byDepth : Integer.compare(a.id, b.id);
        }
    };

    public NodeSortedSet(Comparator<SortableNode> comparator) {
        super(comparator);
    }

    static int depth(SortableNode node) {
        int depth = 0;
        // Depth is the number of parent links to the root, recounted on every comparison.
        for (SortableNode p = node.parent; p != null; p = p.parent) {
            depth++;
        }
        return depth;
    }
}

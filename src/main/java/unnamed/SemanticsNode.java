/*
 * Wraps a layout node for the semantics tree, reading its id and label straight from that node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A layout node as the semantics tree sees it: its id, label and children. */
public final class SemanticsNode {
    public final SortableNode layoutNode;

    public SemanticsNode(SortableNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public int getId() {
        return layoutNode.id;
    }

    public String getLabel() {
        return layoutNode.label;
    }

    public List<SemanticsNode> getChildren() {
        NodeArray nodes = layoutNode.children.nodes;
        // Each call builds a new list of new wrappers over the node's current children in array
        // order, reading only the first nodes.size items.
        ArrayList<SemanticsNode> children = new ArrayList<>(nodes.size);
        for (int i = 0; i < nodes.size; i++) {
            children.add(new SemanticsNode((SortableNode) nodes.items[i]));
        }
        return children;
    }
}

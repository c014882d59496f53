/*
 * Mutable list of layout nodes, exposed directly as items.
 */
package unnamed;

import java.util.ArrayList;

/** A list of layout nodes. */
public final class Nodes {
    public final ArrayList<SortableNode> items = new ArrayList<>();
}

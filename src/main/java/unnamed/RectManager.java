/*
 * Maps node ids to positionInRoot values. Adding an id again replaces its value, and remove
 * forgets the id.
 */
package unnamed;

import java.util.HashMap;

/** The bounds of the layout nodes by id, as last placed. */
public final class RectManager {
    private final HashMap<Integer, Long> positions = new HashMap<>();

    public void add(SortableNode node) {
        positions.put(node.id, node.positionInRoot());
    }

    public void remove(SortableNode node) {
        positions.remove(node.id);
    }
}

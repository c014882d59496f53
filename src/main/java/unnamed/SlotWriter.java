/*
 * Stores a node and a list of slots for each group index, growing both on demand so any
 * non-negative group can be written. Reads past the end give null for nodes, and new slots are
 * padded with RememberSlots.Empty.
 */
package unnamed;

import java.util.ArrayList;

/** Writes the slot table of a composition: groups by index, each with its node and slots (Compose's SlotWriter). */
public final class SlotWriter {
    private final ArrayList<Object> nodes = new ArrayList<>();
    private final ArrayList<ArrayList<Object>> slots = new ArrayList<>();
    /** The group being written. */
    public int currentGroup;

    public int anchorIndex(SlotAnchor anchor) {
        return anchor.location;
    }

    public Object node(int group) {
        // A group never written reads as null instead of throwing.
        return group < nodes.size() ? nodes.get(group) : null;
    }

    public void updateNode(int group, Object node) {
        grow(group);
        nodes.set(group, node);
    }

    /** Stores value in slot index of group; returns what the slot held. */
    public Object set(int group, int index, Object value) {
        grow(group);
        ArrayList<Object> groupSlots = slots.get(group);
        while (groupSlots.size() <= index) {
            // Padding means the first write to a new slot returns Empty rather than null.
            groupSlots.add(RememberSlots.Empty);
        }
        return groupSlots.set(index, value);
    }

    private void grow(int group) {
        // nodes and slots always grow together, so one index addresses both lists.
        while (nodes.size() <= group) {
            nodes.add(null);
            slots.add(new ArrayList<>());
        }
    }
}

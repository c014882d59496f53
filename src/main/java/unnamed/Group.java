/*
 * A node of the composition tree. Its forget pass walks the children before the group's own slots,
 * and each list from its end, so values leave in the reverse of the order they are held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

/** A group of the composition: its key, its slots and its child groups, matched by position. */
final class Group {
    final int key;
    final ArrayList<Object> slots = new ArrayList<>();
    /** Which slots hold remembered values, as opposed to compared arguments. */
    final BitSet remembered = new BitSet();
    final ArrayList<Group> children = new ArrayList<>();
    int slotCursor;
    int childCursor;

    Group(int key) {
        this.key = key;
    }

    /** Forgets the remembered values of this group and its children, innermost first. */
    void forget(ArrayList<Forgettable> forgotten) {
        for (int i = children.size() - 1; i >= 0; i--) {
            children.get(i).forget(forgotten);
        }
        forgetSlots(0, forgotten);
    }

    /**
     * Collects, last first, each slot at index from or later whose remembered bit is set and whose
     * value is Forgettable; for example, slots [a, b, c] with bits 0 and 2 set give c, then a.
     */
    void forgetSlots(int from, ArrayList<Forgettable> forgotten) {
        for (int i = slots.size() - 1; i >= from; i--) {
            Object value = slots.get(i);
            if (remembered.get(i) && value instanceof Forgettable) {
                forgotten.add((Forgettable) value);
            }
        }
    }
}

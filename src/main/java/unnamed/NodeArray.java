/*
 * Object list backed by an array, where inserting or removing at an index shifts the later items.
 */
package unnamed;

/** A growable array: items[0..size) are in use. */
public final class NodeArray {
    public Object[] items;
    public int size;

    public NodeArray(Object[] items) {
        this.items = items;
    }

    public Object get(int index) {
        return items[index];
    }

    public void add(Object item) {
        add(size, item);
    }

    public void add(int index, Object item) {
        // A full array doubles, with at least 16 slots. Example: size 16 grows to 32, and a
        // zero-length array grows to 16.
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(16, size * 2));
        }
        // Moves items[index..size) up one slot; index must lie between 0 and size.
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = item;
        size++;
    }

    public Object removeAt(int index) {
        Object removed = items[index];
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        // The freed last slot is nulled so the array no longer refers to the removed item.
        items[--size] = null;
        return removed;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }
}

/*
 * Shows the range of a parent list from fromIndex up to toIndex. It shifts every index by offset
 * and tracks its own size as elements are added or removed through it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A view of a range of a list; its changes go through the list. */
public final class StateSubList extends AbstractList {
    private final List parent;
    private final int offset;
    private int size;

    public StateSubList(List parent, int fromIndex, int toIndex) {
        this.parent = parent;
        this.offset = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        checkIndex(index, size);
        return parent.get(offset + index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object set(int index, Object element) {
        checkIndex(index, size);
        return parent.set(offset + index, element);
    }

    @Override
    public void add(int index, Object element) {
        // The bound is size + 1, so index == size appends at the end of the range; with offset 2,
        // add(0, x) becomes parent.add(2, x).
        checkIndex(index, size + 1);
        parent.add(offset + index, element);
        size++;
    }

    @Override
    public Object remove(int index) {
        checkIndex(index, size);
        size--;
        return parent.remove(offset + index);
    }

    private static void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
    }
}

/*
 * Keeps elements in a private array that no method writes after construction. Every change copies
 * the array into a new list, and a change that leaves the content as it was returns this same
 * instance. Bulk changes go through PersistentListBuilder, which copies the elements into an
 * ArrayList and turns them back into a list with build.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;
import kotlin.jvm.functions.Function1;

/** An immutable list whose changes return new lists (kotlinx's PersistentList). */
public final class PersistentList extends AbstractList implements RandomAccess {
    public static final PersistentList EMPTY = new PersistentList(new Object[0]);
    private final Object[] items;

    PersistentList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    public PersistentList plus(Object element) {
        // Appending is inserting at index size, so it uses the same copy as plusAt.
        return plusAt(items.length, element);
    }

    public PersistentList plusAt(int index, Object element) {
        if (index < 0 || index > items.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + items.length);
        }
        // Example: items [a, b], index 1, element x: the copy takes a, then x at 1, then b shifted
        // to 2, giving [a, x, b].
        Object[] copy = new Object[items.length + 1];
        System.arraycopy(items, 0, copy, 0, index);
        copy[index] = element;
        System.arraycopy(items, index, copy, index + 1, items.length - index);
        return new PersistentList(copy);
    }

    public PersistentList plusAll(Collection elements) {
        if (elements.isEmpty()) {
            // With nothing to add, the same instance comes back and nothing is copied.
            return this;
        }
        PersistentListBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    public PersistentList with(int index, Object element) {
        // This compares by reference, not equals, so only the identical object skips the copy.
        if (items[index] == element) {
            return this;
        }
        Object[] copy = items.clone();
        copy[index] = element;
        return new PersistentList(copy);
    }

    public PersistentList removeAt(int index) {
        // An index outside 0 to size-1 makes one of the copies throw, and on an empty list
        // creating the array fails first.
        Object[] copy = new Object[items.length - 1];
        System.arraycopy(items, 0, copy, 0, index);
        System.arraycopy(items, index + 1, copy, index, items.length - index - 1);
        return new PersistentList(copy);
    }

    /** Without the elements for which predicate gives true. */
    public PersistentList removeAllMatching(Function1 predicate) {
        PersistentListBuilder builder = builder();
        // An element is removed only when the predicate gives exactly Boolean.TRUE; false, null or
        // any other object keeps it. If nothing is removed, build returns this list.
        builder.removeIf(element -> Boolean.TRUE.equals(predicate.invoke(element)));
        return builder.build();
    }

    public PersistentListBuilder builder() {
        return new PersistentListBuilder(this);
    }
}

/*
 * Presents a list in reverse order without keeping its own copy: size comes straight from the
 * wrapped list, get maps each index to its mirror, and iteration goes to ReversedListIterator,
 * which drives the wrapped list's iterator backward. Changes to the wrapped list show through at
 * once.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;

/** A read-only view of a list in reverse order; it reads through to the wrapped list. */
public final class ReversedList extends AbstractList {
    public final List delegate;

    public ReversedList(List delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getSize() {
        return this.delegate.size();
    }

    @Override
    public final Object get(int index) {
        // Index i reads delegate.get(CollectionsKt.getLastIndex(this) - i), so order runs backward from that bound. An index
        // outside 0..CollectionsKt.getLastIndex(this) throws.
        if (0 <= index && index <= CollectionsKt.getLastIndex(this)) {
            // With 4 elements the last index is 3, so index 0 reads delegate.get(3) and index 3
            // reads delegate.get(0).
            return this.delegate.get(CollectionsKt.getLastIndex(this) - index);
        }
        // For an empty list the last index is -1, so every index throws here.
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntProgression(0, CollectionsKt.getLastIndex(this), 1) + "].");
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator() {
        // Reversed position 0 is the start of the reversed order, which is the wrapped list's end.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}

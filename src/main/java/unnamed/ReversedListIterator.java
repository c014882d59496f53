/*
 * Adapts the wrapped list's ListIterator with forward and backward swapped: next calls previous,
 * hasNext calls hasPrevious, and indexes are mirrored against the list size. Every mutating call
 * throws, so the view stays read-only.
 */
package unnamed;

import java.util.ListIterator;

/** Read-only list iterator over a ReversedList: it walks the wrapped list backward. */
public final class ReversedListIterator implements ListIterator {
    private final ReversedList list;
    private final ListIterator delegate;

    public ReversedListIterator(ReversedList list, int index) {
        // Position may equal size, which stands for the end of the reversed order, the wrapped
        // list's start.
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + list.size() + "].");
        }
        this.list = list;
        // Reversed position p is the wrapped list's cursor at size - p.
        this.delegate = list.delegate.listIterator(list.size() - index);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasNext();
    }

    @Override
    public Object previous() {
        return delegate.next();
    }

    @Override
    public int nextIndex() {
        // Mirrors the wrapped cursor: with size 5, a wrapped next index of 5 gives reversed index
        // 0, and 0 gives 5.
        return list.size() - delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        // Built from nextIndex, so it is -1 at the start of the reversed order, as ListIterator
        // requires.
        return nextIndex() - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

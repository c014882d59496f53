package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;

public final class n21 extends AbstractList {
    public final List a;

    public n21(List a) {
        super();
        this.a = a;
    }

    @Override
    public final int getSize() {
        return this.a.size();
    }

    @Override
    public final Object get(int index) {
        // Index i reads a.get(CollectionsKt.getLastIndex(this) - i), so order runs backward from that bound. An index
        // outside 0..CollectionsKt.getLastIndex(this) throws.
        if (0 <= index ? index <= CollectionsKt.getLastIndex(this) : false) {
            return this.a.get(CollectionsKt.getLastIndex(this) - index);
        }
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntProgression(0, CollectionsKt.getLastIndex(this), 1) + "].");
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}

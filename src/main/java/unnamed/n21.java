package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class n21 extends h0 {
    public final List a;

    public n21(List a) {
        super(0);
        this.a = a;
    }

    @Override
    public final int a() {
        return this.a.size();
    }

    @Override
    public final Object get(int index) {
        // Index i reads a.get(bl0.z(this) - i), so order runs backward from that bound. An index
        // outside 0..bl0.z(this) throws.
        if (0 <= index ? index <= bl0.z(this) : false) {
            return this.a.get(bl0.z(this) - index);
        }
        throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new bc0(0, bl0.z(this), 1) + "].");
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator() {
        return new m21(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new m21(this, index);
    }
}

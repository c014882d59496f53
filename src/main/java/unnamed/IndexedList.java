package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * List sized by elementCount; remove(index) is the subclass's removeAt.
 */
public abstract class IndexedList extends AbstractList implements List, KMutableList {
    public IndexedList() {}

    public abstract int elementCount();

    public abstract Object removeAt(int i);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return elementCount();
    }

    // The argument is ignored
    public IndexedList(int i) {}
}

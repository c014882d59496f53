package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * List sized by elementCount; subclasses supply elements by index through elementAt.
 */
public abstract class IndexedList extends AbstractList implements List, KMutableList {
    public IndexedList() {}

    public abstract int elementCount();

    public abstract Object elementAt(int i);

    @Override
    public final Object remove(int i) {
        return elementAt(i);
    }

    @Override
    public final int size() {
        return elementCount();
    }

    // The argument is ignored
    public IndexedList(int i) {}
}

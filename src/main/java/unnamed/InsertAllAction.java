package unnamed;

import java.util.Collection;
import java.util.List;

/** Inserts elements into the list it is given, at index. */
public final class InsertAllAction implements Anchor {
    public final int index;
    public final Collection elements;

    public InsertAllAction(int index, Collection elements) {
        this.index = index;
        this.elements = elements;
    }

    @Override
    public Object apply(Object list) {
        return ((List) list).addAll(index, elements);
    }
}

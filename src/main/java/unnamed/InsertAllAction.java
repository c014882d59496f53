/*
 * Wraps List.addAll(index, elements) as a function and returns its boolean result, boxed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Inserts elements into the list it is given, at index. */
public final class InsertAllAction implements Function1 {
    public final int index;
    public final Collection elements;

    public InsertAllAction(int index, Collection elements) {
        this.index = index;
        this.elements = elements;
    }

    @Override
    public Object invoke(Object list) {
        // An index below 0 or above the list's size throws IndexOutOfBoundsException, per the List
        // contract.
        return ((List) list).addAll(index, elements);
    }
}

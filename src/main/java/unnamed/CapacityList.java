/*
 * An ArrayList sized ahead of time, to avoid regrowing while a known number of items is added.
 */
package unnamed;

import java.util.ArrayList;

/** A list made with room for a known number of items. */
public final class CapacityList<E> extends ArrayList<E> {
    public CapacityList(int capacity) {
        super(capacity);
    }
}

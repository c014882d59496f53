/*
 * Maps keys to ints by an equals-based linear search over keys; values holds each key's int at the
 * same index as the key.
 */
package unnamed;

import java.util.ArrayList;

/** A small map from keys to int values, searched in order. */
public final class IntMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public int[] values = new int[4];

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }

    public void put(Object key, int value) {
        int index = indexOf(key);
        if (index < 0) {
            index = keys.size();
            keys.add(key);
            if (index == values.length) {
                // Grows by doubling when needed: the fifth new key (index 4) copies values from 4
                // slots into 8.
                values = java.util.Arrays.copyOf(values, index * 2);
            }
        }
        values[index] = value;
    }
}

/*
 * Keeps the keys in a sorted array and the values in a parallel array. Lookups use binary search;
 * inserts and removals shift the tail of both arrays.
 */
package unnamed;

import java.util.Arrays;

/** A map from long keys to values, kept sorted by key. */
public final class LongMap {
    /** Marks a removed value. */
    public static final Object DELETED = new Object();
    public long[] keys;
    public Object[] values;
    public int count;

    public LongMap() {
        this(8);
    }

    public LongMap(int capacity) {
        // There is always at least one slot, so doubling the arrays in put always makes them
        // larger.
        keys = new long[Math.max(capacity, 1)];
        values = new Object[Math.max(capacity, 1)];
    }

    /** The index of key in keys[0..count), or -(insertion point) - 1. */
    public static int binarySearch(long[] keys, int count, long key) {
        return Arrays.binarySearch(keys, 0, count, key);
    }

    public void put(long key, Object value) {
        int index = binarySearch(keys, count, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // Example: with keys [3, 9], put 5 gets -2 from the search, so the index is 1. Then 9
        // moves right and 5 takes its place.
        index = -index - 1;
        // When the arrays are full they double, for example from 8 slots to 16.
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public void remove(long key) {
        int index = binarySearch(keys, count, key);
        if (index >= 0) {
            System.arraycopy(keys, index + 1, keys, index, count - index - 1);
            System.arraycopy(values, index + 1, values, index, count - index - 1);
            // Clears the freed last slot so its old value can be collected. If the key is not
            // present, nothing changes.
            values[--count] = null;
        }
    }

    public int size() {
        return count;
    }

    /**
     * index is a position in key order, from 0 to size() - 1. Past count it gives null, and past
     * the array's end it throws.
     */
    public Object valueAt(int index) {
        return values[index];
    }
}

/*
 * Keeps thread-keyed values in two parallel arrays held in ascending key order, which find's
 * binary search needs. with never changes this map.
 */
package unnamed;

import java.util.Arrays;

/** An immutable map from thread id to value, sorted by id; with() returns a new map. */
public final class ThreadValueMap {
    public final long[] keys;
    public final Object[] values;

    public ThreadValueMap(long[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the index when the id is present, otherwise minus the insertion point minus one.
     */
    public int find(long threadId) {
        return Arrays.binarySearch(keys, threadId);
    }

    public ThreadValueMap with(long threadId, Object value) {
        // threadId must be absent: for keys {3, 9} and id 5, find gives -2, so insert is 1 and the
        // new keys are {3, 5, 9}.
        int insert = -(find(threadId) + 1);
        long[] newKeys = new long[keys.length + 1];
        Object[] newValues = new Object[keys.length + 1];
        System.arraycopy(keys, 0, newKeys, 0, insert);
        System.arraycopy(values, 0, newValues, 0, insert);
        newKeys[insert] = threadId;
        newValues[insert] = value;
        System.arraycopy(keys, insert, newKeys, insert + 1, keys.length - insert);
        System.arraycopy(values, insert, newValues, insert + 1, keys.length - insert);
        return new ThreadValueMap(newKeys, newValues);
    }
}

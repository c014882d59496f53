/*
 * Appends ints to an array that add grows on demand.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of ints; values holds them in its first size slots. */
public final class GrowableIntArray {
    public int[] values;
    public int size;

    public GrowableIntArray(int capacity) {
        values = new int[capacity];
    }

    /**
     * Grows to the larger of capacity and 1.5 times the length: a length of 4 asked for 5 becomes
     * 6, and a length of 0 asked for 1 becomes 1.
     */
    public void ensureCapacity(int capacity) {
        if (values.length < capacity) {
            values = Arrays.copyOf(values, Math.max(capacity, values.length * 3 / 2));
        }
    }

    public void add(int value) {
        ensureCapacity(size + 1);
        values[size++] = value;
    }
}

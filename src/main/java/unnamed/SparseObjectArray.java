package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

/**
 * Keys stay sorted in the first size slots so put can binary-search them; slots holding
 * SparseObjectArray.DELETED are reused by put.
 */
public final class SparseObjectArray implements Cloneable {
    // Marks a slot whose entry was removed.
    static final Object DELETED = new Object();

    public int[] keys;
    public int size;
    public Object[] values;

    public SparseObjectArray() {
        int initialCapacity = 40;
        // Round the capacity up to the next ideal allocation size
        int capacity = initialCapacity;
        int idealSize;
        for (int i = 4; i < 32; i++) {
            // Ideal sizes run 4, 20, 52, 116, ...; 40 rounds up to 52, which divided by 4 gives 13
            // slots.
            idealSize = (1 << i) - 12;
            if (initialCapacity <= idealSize) {
                capacity = idealSize;
                break;
            }
        }
        int idealIntArraySize = capacity / 4;
        keys = new int[idealIntArraySize];
        values = new Object[idealIntArraySize];
    }

    @Override
    public SparseObjectArray clone() {
        SparseObjectArray clone = null;
        try {
            clone = (SparseObjectArray) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Rethrows the checked exception unchanged without wrapping; the class implements
            // Cloneable, so super.clone() is not expected to throw.
            throw rethrow(e);
        }
    }

    public void put(int key, Object value) {
        // A negative result is the bitwise complement of the insertion point, which ~index recovers
        // below.
        int index = SparseObjectArray.binarySearch(size, key, keys);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        int i = ~index;
        // Reuse a slot whose entry was removed
        if (i < size && values[i] == SparseObjectArray.DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (size >= keys.length) {
            int newSize;
            // Grows to the ideal size for size + 1 ints: with size 13, 56 bytes round up to 116,
            // giving 29 slots.
            int bytes = (size + 1) * 4;
            newSize = bytes;
            for (int shift = 4; shift < 32; shift++) {
                int idealSize = (1 << shift) - 12;
                if (bytes <= idealSize) {
                    newSize = idealSize;
                    break;
                }
            }
            int capacity = newSize / 4;
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // Shifts entries from i up by one slot so the new key can go in at i and keys stay sorted.
        if (size - i != 0) {
            SparseObjectArray.copyInts(i + 1, keys, i, keys, size);
            ArraysKt.copyInto(values, values, i + 1, i, size);
        }
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public Object valueAt(int i) {
        if (i >= values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return values[i];
    }

    @Override
    public String toString() {
        if (size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 28);
        sb.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys[i]);
            sb.append('=');
            Object value = valueAt(i);
            // A map that holds itself prints a placeholder instead of recursing forever.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    // Index of value among the first size keys, or the complement of where it would be inserted.
    static int binarySearch(int size, int value, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = keys[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    // Copies source[start, end) into destination at offset.
    static void copyInts(int offset, int[] source, int start, int[] destination, int end) {
        System.arraycopy(source, start, destination, offset, end - start);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

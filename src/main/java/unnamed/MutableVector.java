/*
 * Object array with a fixed initial capacity of 16; only the first size slots count.
 */
package unnamed;

import java.util.Arrays;

/** A growable array: its first size items hold the elements. */
public final class MutableVector {
    public Object[] content = new Object[16];
    public int size;

    public void clear() {
        // Only the used slots are nulled so their objects can be collected; the capacity stays.
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}

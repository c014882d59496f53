/*
 * Two array-range copies that take their arguments in an unusual order, so read each call's
 * parameters carefully.
 */
package unnamed;

import java.util.Arrays;

/** Copies of array ranges, the range given as from, array, to. */
public final class ArrayCopy {
    private ArrayCopy() {
    }

    public static byte[] copyRange(int from, byte[] array, int to) {
        return Arrays.copyOfRange(array, from, to);
    }

    /** Copies array[start, end) of src into dest from destOffset (Kotlin's copyInto). */
    public static int[] copyInto(int destOffset, int[] src, int start, int[] dest, int end) {
        // Copies end - start elements; System.arraycopy throws if either range runs past its
        // array.
        System.arraycopy(src, start, dest, destOffset, end - start);
        return dest;
    }
}

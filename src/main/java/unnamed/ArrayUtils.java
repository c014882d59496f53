/*
 * Byte helpers for the decoder: one joins the codec parameter sets and one checks a range.
 */
package unnamed;

import java.util.List;

/** Byte helpers of the decoder feed. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The parameter sets as one Annex-B block, put in front of a keyframe. */
    public static byte[] toBytes(List csd) {
        return CsdUtils.join(csd);
    }

    /** Whether [offset, offset + size) lies inside data. */
    public static boolean checkRange(int offset, byte[] data, int size) {
        // Written as offset <= length - size so that a large size cannot overflow a sum. For
        // example, offset 4 and size 6 fit in a length of 10, and offset 5 does not.
        return offset >= 0 && size >= 0 && offset <= data.length - size;
    }
}

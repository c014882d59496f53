/*
 * Wraps one packed size long. The static helpers compare raw bits, so two sizes are equal only
 * when both halves match.
 */
package unnamed;

/** A boxed size in floats (width's bits high, height's low); 9205357640488583168 is unspecified. */
public final class Size {
    public static final long UNSPECIFIED = 9205357640488583168L;
    public final long packed;

    public Size(long packed) {
        this.packed = packed;
    }

    public static boolean isUnspecified(long size) {
        return size == UNSPECIFIED;
    }

    public static boolean sizeEquals(long a, long b) {
        return a == b;
    }
}

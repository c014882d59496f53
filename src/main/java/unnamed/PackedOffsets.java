/*
 * Packs two floats by their raw bits, so any float, NaN included, survives a round trip through
 * of, x and y; the low half is masked so y's sign bit cannot spill into x.
 */
package unnamed;

/** Float offsets packed in a long: x's bits in the high 32, y's in the low 32. */
public abstract class PackedOffsets {
    public static long of(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    /**
     * Comparing the unpacked floats rather than the longs means a NaN coordinate never equals
     * anything, not even the same packed value.
     */
    public static boolean isEqual(long a, long b) {
        // 0.0 and -0.0 count as the same offset.
        return x(a) == x(b) && y(a) == y(b);
    }
}

/*
 * Encodes and decodes packed text lengths. value reads only the low 32 bits, so it returns the
 * float whatever the unit is, and isSpecified treats any nonzero unit as set.
 */
package unnamed;

/**
 * Text sizes packed in a long: the unit in the high 32 bits (1 sp, 2 em, 0 unspecified) and the
 * float value's bits in the low 32.
 */
public abstract class TextUnits {
    public static final long UNSPECIFIED = 0L;

    public static long sp(float value) {
        return (1L << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long em(float value) {
        return (2L << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static boolean isSpecified(long unit) {
        return (unit >>> 32) != 0;
    }

    public static boolean isEm(long unit) {
        return (unit >>> 32) == 2;
    }

    public static float value(long unit) {
        return Float.intBitsToFloat((int) unit);
    }
}

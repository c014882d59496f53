/*
 * Thin static wrappers over Bouncy Castle's SecT131Field for arithmetic on three-word field
 * elements. The wide variants zero their output first because the library routines add into it;
 * reduce then folds a wide value back into three words.
 */
package unnamed;

import java.util.Arrays;

import org.bouncycastle.math.ec.custom.sec.SecT131Field;

/**
 * Arithmetic in GF(2^131) modulo x^131 + x^8 + x^3 + x^2 + 1, on three 64-bit words (five for an
 * unreduced square, up to eight for an unreduced product), for Sect131FieldElement.
 */
public final class Sect131Math {
    /** The square root of x in the field: x^(2^130). */
    public static final long[] SQRT_Z = new long[3];

    static {
        // The input {2, 0, 0} is the element x; since squaring 131 times is the identity in
        // GF(2^131), squaring 130 times gives its square root.
        SecT131Field.squareN(new long[]{2L, 0L, 0L}, 130, SQRT_Z);
    }

    private Sect131Math() {
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        SecT131Field.multiply(x, y, z);
    }

    public static void reduce(long[] xx, long[] z) {
        SecT131Field.reduce(xx, z);
    }

    /** The unreduced square of x into five words. */
    public static void square(long[] x, long[] zz) {
        // squareAddToExt adds into zz, so any leftover words would otherwise end up in the result.
        Arrays.fill(zz, 0L);
        SecT131Field.squareAddToExt(x, zz);
    }

    /** x squared n times, reduced. */
    public static void squareN(int n, long[] x, long[] z) {
        SecT131Field.squareN(x, n, z);
    }

    /** The unreduced product of x and y, in the low five words of zz. */
    public static void multiplyToWide(long[] x, long[] y, long[] zz) {
        // Cleared for the same reason as in square: multiplyAddToExt adds into zz.
        Arrays.fill(zz, 0L);
        SecT131Field.multiplyAddToExt(x, y, zz);
    }

    /** zz = xx + yy over the five words of an unreduced value. */
    public static void addWide(long[] xx, long[] yy, long[] zz) {
        SecT131Field.addExt(xx, yy, zz);
    }

    public static int hashLongs(long[] x, int length) {
        // Hashes only the first length words of x.
        return org.bouncycastle.util.Arrays.hashCode(x, 0, length);
    }
}

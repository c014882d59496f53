/*
 * Fills the zeta table once in a static initializer and exposes a Montgomery reduction for
 * products of such factors; both work with signed values centred on zero.
 */
package unnamed;

/**
 * ML-DSA (Dilithium) arithmetic modulo q = 8380417: the NTT twiddle factors and the Montgomery
 * reduction that the polynomial code in VariantHolder and TrustedDeviceStore uses.
 */
public final class DilithiumTables {
    static final int Q = 8380417;
    // q^-1 mod 2^32
    static final int QINV = 58728449;

    /**
     * ZETAS[k] = 2^32 * 1753^brv8(k) mod q, centred on zero; 1753 is a 512th root of unity mod q.
     * Entry 0 is never read by the transforms and stays 0.
     */
    public static final int[] ZETAS = new int[256];

    static {
        // Starting from 2^32 mod q puts the Montgomery factor into every entry.
        long mont = (1L << 32) % Q;
        for (int k = 1; k < 256; k++) {
            // This reverses k in eight bits: k = 1 gives exponent 128, and k = 128 gives 1.
            int exponent = Integer.reverse(k) >>> 24;
            long value = mont;
            for (int i = 0; i < exponent; i++) {
                // Values stay below q, so the product with 1753 fits easily in a long.
                value = value * 1753 % Q;
            }
            // Entries above q/2 shift down by q, so 5000000 becomes -3380417.
            ZETAS[k] = (int) (value > Q / 2 ? value - Q : value);
        }
    }

    private DilithiumTables() {
    }

    /** For |a| < 2^31 * q, returns a * 2^-32 mod q, in (-q, q). */
    public static int montgomeryReduce(long a) {
        // t keeps only the low 32 bits, so a - t*q is a multiple of 2^32 and the shift below loses
        // nothing.
        int t = (int) a * QINV;
        return (int) ((a - (long) t * Q) >> 32);
    }
}

/*
 * Supplies the ML-KEM constants and helpers: ZETAS is filled once by repeated multiplication, one
 * helper reduces products and the other reads packed words.
 */
package unnamed;

/**
 * ML-KEM (Kyber) arithmetic modulo q = 3329: the NTT twiddle factors, the Montgomery reduction
 * and the little-endian word reader that the polynomial code in VariantHolder uses.
 */
public final class KyberTables {
    static final int Q = 3329;
    // q^-1 mod 2^16
    static final int QINV = 62209;

    /** ZETAS[k] = 2^16 * 17^brv7(k) mod q; 17 is a 256th root of unity mod q. */
    public static final short[] ZETAS = new short[128];

    static {
        // 2^16 mod 3329 is 2285, the Montgomery form of 1.
        int mont = (1 << 16) % Q;
        for (int k = 0; k < 128; k++) {
            // This is a 7-bit bit reversal: k = 3 (0000011) gives 96 (1100000).
            int exponent = Integer.reverse(k) >>> 25;
            int value = mont;
            for (int i = 0; i < exponent; i++) {
                value = value * 17 % Q;
            }
            ZETAS[k] = (short) value;
        }
    }

    private KyberTables() {
    }

    /** For |a| < 2^15 * q, returns a * 2^-16 mod q, in (-q, q). */
    public static short montgomeryReduceShort(int a) {
        // u*Q matches a in its low 16 bits because QINV*Q is 1 mod 2^16, so the shift divides
        // exactly.
        short u = (short) (a * QINV);
        return (short) ((a - u * Q) >> 16);
    }

    /** Reads the four bytes at offset as a little-endian int. */
    public static int littleEndianToInt(int offset, byte[] bytes) {
        // The top byte needs no mask, because shifting it left by 24 drops its sign-extension
        // bits.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16 | bytes[offset + 3] << 24;
    }
}

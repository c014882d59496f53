/*
 * Mutable holder for a long that packs two ints, x in the high half and y in the low half, with
 * static helpers to pack and unpack them.
 */
package unnamed;

import java.io.Serializable;

public final class PackedOffset implements Serializable {
    public long value;

    public PackedOffset() {
    }

    public PackedOffset(long value) {
        this.value = value;
    }

    /** x in the high 32 bits, y in the low 32. */
    public static long pack(int x, int y) {
        // Masking y stops its sign bits from overwriting x: pack(1, -1) is 0x00000001FFFFFFFF, and
        // x() returns 1 while y() returns -1.
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    public static int x(long offset) {
        // The arithmetic shift keeps x's sign.
        return (int) (offset >> 32);
    }

    public static int y(long offset) {
        return (int) offset;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

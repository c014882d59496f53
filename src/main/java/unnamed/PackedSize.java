/*
 * Packs a width and height into one long; height is masked so a negative value cannot overwrite
 * width, e.g. pack(3, -1) is 0x00000003FFFFFFFF and height reads -1 back.
 */
package unnamed;

/** Sizes packed as width in the high 32 bits and height in the low 32. */
public abstract class PackedSize {
    public static long pack(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    public static int width(long size) {
        return (int) (size >> 32);
    }

    public static int height(long size) {
        return (int) size;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }
}

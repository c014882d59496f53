/*
 * Packs, unpacks and compares colours held as longs; of and toArgb are inverses, so toArgb(of(c))
 * equals c for every int c.
 */
package unnamed;

/**
 * Colours packed in a long as Compose does: an sRGB colour is its ARGB int in the high 32 bits;
 * 16 means unspecified.
 */
public abstract class ColorUtils {
    public static final long UNSPECIFIED = 16L;

    public static long of(int argb) {
        // The shift pushes out the bits that sign extension filled in, so the low 32 bits are
        // always zero.
        return (long) argb << 32;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    public static boolean isSpecified(long color) {
        return color != UNSPECIFIED;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    /** The colour with its alpha multiplied by the given fraction. */
    public static long withAlpha(long color, float alpha) {
        int argb = toArgb(color);
        // Only alpha is scaled and rounded, and the RGB bits are kept: alpha 0xFF at 0.5 gives
        // round(127.5) = 128.
        int a = Math.round(((argb >>> 24) & 0xFF) * alpha);
        return of((a << 24) | (argb & 0xFFFFFF));
    }
}

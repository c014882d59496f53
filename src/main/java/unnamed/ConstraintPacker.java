/*
 * Packs four bounds into one long as 16-bit fields and builds common constraint sets;
 * ConstraintUnpacker reads them back. Values of 0xFFFF or more become the unbounded marker for
 * maximums and 0xFFFE for minimums, and negatives become 0. enforce, offset and loose unpack,
 * adjust and repack.
 */
package unnamed;

/**
 * Packs layout constraints into a long: min width, max width, min height and max height, 16 bits
 * each from the top. Integer.MAX_VALUE (unbounded) is stored as 0xFFFF.
 */
public abstract class ConstraintPacker {
    static final int INFINITE = 0xFFFF;

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ((long) field(minWidth, true) << 48) | ((long) field(maxWidth, false) << 32)
                | ((long) field(minHeight, true) << 16) | field(maxHeight, false);
    }

    private static int field(int value, boolean isMin) {
        // Example: maxWidth 70000 is stored as 0xFFFF and reads back as Integer.MAX_VALUE;
        // minWidth 70000 is stored as 0xFFFE, 65534.
        if (value >= INFINITE) {
            // A minimum is never unbounded; a size that does not fit is clamped.
            return isMin ? INFINITE - 1 : INFINITE;
        }
        return Math.max(value, 0);
    }

    public static long fixed(int width, int height) {
        return pack(width, width, height, height);
    }

    /** Constraints with no minimum and the given maximums. */
    public static long loose(long constraints) {
        return pack(0, ConstraintUnpacker.maxWidth(constraints), 0, ConstraintUnpacker.maxHeight(constraints));
    }

    /** The target constraints, each bound brought inside the incoming ones. */
    public static long enforce(long incoming, long target) {
        int minW = ConstraintUnpacker.minWidth(incoming);
        int maxW = ConstraintUnpacker.maxWidth(incoming);
        int minH = ConstraintUnpacker.minHeight(incoming);
        int maxH = ConstraintUnpacker.maxHeight(incoming);
        // Example: incoming widths 0..200, target 300..400: both bounds clamp to 200, a fixed
        // width of 200.
        return pack(clamp(ConstraintUnpacker.minWidth(target), minW, maxW), clamp(ConstraintUnpacker.maxWidth(target), minW, maxW),
                clamp(ConstraintUnpacker.minHeight(target), minH, maxH), clamp(ConstraintUnpacker.maxHeight(target), minH, maxH));
    }

    /** The constraints shrunk by the given amounts (padding), never below 0. */
    public static long offset(long constraints, int horizontal, int vertical) {
        // Example: widths 10..100 with horizontal 16 give 0..84; an unbounded maximum stays
        // unbounded through sub.
        return pack(Math.max(ConstraintUnpacker.minWidth(constraints) - horizontal, 0), sub(ConstraintUnpacker.maxWidth(constraints), horizontal),
                Math.max(ConstraintUnpacker.minHeight(constraints) - vertical, 0), sub(ConstraintUnpacker.maxHeight(constraints), vertical));
    }

    private static int sub(int max, int amount) {
        return max == Integer.MAX_VALUE ? max : Math.max(max - amount, 0);
    }

    static int clamp(int value, int min, int max) {
        // When min exceeds max, min is returned.
        return Math.max(min, Math.min(value, max));
    }

    public static int constrainWidth(int width, long constraints) {
        return clamp(width, ConstraintUnpacker.minWidth(constraints), ConstraintUnpacker.maxWidth(constraints));
    }

    public static int constrainHeight(int height, long constraints) {
        return clamp(height, ConstraintUnpacker.minHeight(constraints), ConstraintUnpacker.maxHeight(constraints));
    }

    /** Constraints for a weighted child, where the main size must be kept even if large. */
    public static long fitPrioritizingWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(Math.min(minWidth, INFINITE - 1), maxWidth, minHeight, maxHeight);
    }
}

/*
 * Boxes a packed offset, and adds or subtracts packed offsets component by component, unpacking
 * and repacking through PackedOffset.
 */
package unnamed;

/** A boxed offset in pixels, packed as PackedOffset does. */
public final class IntOffset {
    public final long value;

    public IntOffset(long value) {
        this.value = value;
    }

    public static long plus(long a, long b) {
        return PackedOffset.pack(PackedOffset.x(a) + PackedOffset.x(b), PackedOffset.y(a) + PackedOffset.y(b));
    }

    /** The offset a less b. */
    public static long minus(long a, long b) {
        return PackedOffset.pack(PackedOffset.x(a) - PackedOffset.x(b), PackedOffset.y(a) - PackedOffset.y(b));
    }
}

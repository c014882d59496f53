/*
 * Wraps a packed offset in an object whose value never changes after construction.
 */
package unnamed;

/** A pixel offset, packed as PackedOffset does. */
public final class IntOffsetBox {
    public final long packed;

    public IntOffsetBox(long packed) {
        this.packed = packed;
    }
}

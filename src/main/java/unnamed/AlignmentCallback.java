/*
 * Computes where content sits within a space, depending on kind. Kind 22 places content by height
 * only, using the vertical alignment, and always gives x 0. Any other kind lets the bias alignment
 * place both axes according to the layout direction.
 */
package unnamed;

/** Where wrapped content goes in its space: kind 22 aligns vertically, kind 23 in both axes. */
public final class AlignmentCallback {
    public final Object alignment;
    public final byte kind;

    public AlignmentCallback(Object alignment, byte kind) {
        this.alignment = alignment;
        this.kind = kind;
    }

    /** The offset (PackedOffset) of content of size in space, both packed as PackedSize. */
    public long offset(long size, long space, Direction direction) {
        if (kind == 22) {
            return PackedOffset.pack(0, ((VerticalAlignment) alignment).align(PackedSize.height(size), PackedSize.height(space)));
        }
        return ((BiasAlignment) alignment).align(size, space, direction);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only for the same kind and equal alignments; hashCode mixes the same two values,
        // so equal objects hash alike.
        return other instanceof AlignmentCallback && ((AlignmentCallback) other).kind == kind && alignment.equals(((AlignmentCallback) other).alignment);
    }

    @Override
    public int hashCode() {
        return alignment.hashCode() * 31 + kind;
    }
}

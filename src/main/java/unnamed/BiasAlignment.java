/*
 * Places a box inside a space by scaling the centring offset per axis, so any bias between -1 and
 * 1 falls between the edges.
 */
package unnamed;

/**
 * A two-dimensional alignment by bias: -1 is the start (or top), 0 the centre, 1 the end (or
 * bottom) (Compose's BiasAlignment).
 */
public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** The offset of a box of the given size in space (both packed as PackedSize). */
    public long align(long size, long space, Direction direction) {
        // Half the free space; a box larger than the space gives a negative offset.
        float centerX = (PackedSize.width(space) - PackedSize.width(size)) / 2.0f;
        float centerY = (PackedSize.height(space) - PackedSize.height(size)) / 2.0f;
        // In right-to-left layouts, the horizontal bias is mirrored, so start stays on the reading
        // side.
        float bias = direction == Direction.Ltr ? horizontalBias : -horizontalBias;
        // For a space width of 100 and a box width of 40, centerX is 30; a bias of -1 gives 0, 0
        // gives 30 and 1 gives 60.
        return PackedOffset.pack(Math.round(centerX * (1 + bias)), Math.round(centerY * (1 + verticalBias)));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment alignment = (BiasAlignment) other;
        // Float.compare treats NaN as equal to itself and -0 as different from 0, which agrees
        // with the Float.hashCode used below.
        return Float.compare(horizontalBias, alignment.horizontalBias) == 0 && Float.compare(verticalBias, alignment.verticalBias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }

    @Override
    public String toString() {
        return "BiasAlignment(horizontalBias=" + horizontalBias + ", verticalBias=" + verticalBias + ')';
    }
}

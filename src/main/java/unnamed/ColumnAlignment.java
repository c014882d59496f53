/*
 * Turns a bias into a child's horizontal offset, mirrored for right-to-left, and compares
 * alignments by bias.
 */
package unnamed;

/** Where a child sits across a column: bias -1 start, 0 centre, 1 end. */
public final class ColumnAlignment {
    public final float bias;

    public ColumnAlignment(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space, Direction direction) {
        float b = direction == Direction.Ltr ? bias : -bias;
        // Example: size 20 in space 100 gives round(40 * (1 + b)), which is 40 at bias 0, 80 at
        // bias 1 and 0 at bias -1. In Rtl, bias 1 acts as -1.
        return Math.round((space - size) / 2.0f * (1 + b));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColumnAlignment && Float.compare(bias, ((ColumnAlignment) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Horizontal(bias=" + bias + ')';
    }
}

/*
 * Turns a bias into a pixel offset for a child inside a taller space; equality and hashing both
 * use the bias alone.
 */
package unnamed;

/** Where a child sits across a row: bias -1 top, 0 centre, 1 bottom. */
public final class VerticalAlignment {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }

    public int align(int size, int space) {
        // Half the free space scaled by 1 + bias: space 100, size 40 gives 0 at bias -1, 30 at
        // bias 0 and 60 at bias 1. A child larger than the space gets a negative offset.
        return Math.round((space - size) / 2.0f * (1 + bias));
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode.
        return other instanceof VerticalAlignment && Float.compare(bias, ((VerticalAlignment) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Vertical(bias=" + bias + ')';
    }
}

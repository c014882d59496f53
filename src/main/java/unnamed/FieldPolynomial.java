/*
 * A value class for an exponent array. The constructor clones its input, so later changes to the
 * caller's array do not reach it. equals and hashCode compare contents, so {0, 1, 4} equals a
 * separately built {0, 1, 4}.
 */
package unnamed;

import java.util.Arrays;

/**
 * The minimal polynomial of an extension field, by the exponents of its terms in ascending
 * order; the last one is the degree.
 */
public final class FieldPolynomial {
    public final int[] exponents;

    public FieldPolynomial(int[] exponents) {
        this.exponents = exponents.clone();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FieldPolynomial && Arrays.equals(exponents, ((FieldPolynomial) other).exponents);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(exponents);
    }
}

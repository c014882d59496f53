package unnamed;

import java.util.Arrays;

/**
 * The minimal polynomial of an extension field, by the exponents of its terms in ascending
 * order; the last one is the degree.
 */
public final class Scale {
    public final int[] factors;

    public Scale(int[] factors) {
        this.factors = factors.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof Scale && Arrays.equals(factors, ((Scale) obj).factors);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(factors);
    }
}

/*
 * Stateless range fixed at zero to zero; all instances are equal and share one hash code.
 */
package unnamed;

public final class ZeroRange {
    public final boolean equals(Object other) {
        return other instanceof ZeroRange;
    }

    public final int hashCode() {
        return Float.hashCode(0.0f) + (Float.hashCode(0.0f) * 31);
    }

    public final String toString() {
        return "0.0..0.0";
    }
}

/*
 * Untyped immutable pair; neither field is checked, so either may be null.
 */
package unnamed;

/** Two values, such as a JSON field name and its value. */
public final class PairValue {
    public final Object first;
    public final Object second;

    public PairValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Immutable result holder; neither field is checked, so either, both or neither may be set.
 */
package unnamed;

/** How a piece of work ended: with a value, or with an error. */
public final class Outcome {
    public final Object value;
    public final Throwable error;

    public Outcome(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}

/*
 * A single final field holds the wrapped object, which is never replaced.
 */
package unnamed;

/** A value waiting to be handed on, such as a press that has not ended. */
public final class PendingValue {
    public final Object value;

    public PendingValue(Object value) {
        this.value = value;
    }
}

/*
 * Carries the pending value that ended; ValueListener.onChange receives these.
 */
package unnamed;

/** The end of a pending value without its completion, such as a cancelled press. */
public final class ValueChange {
    public final PendingValue previous;

    public ValueChange(PendingValue previous) {
        this.previous = previous;
    }
}

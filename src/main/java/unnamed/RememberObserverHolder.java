/*
 * Wraps a Forgettable so the manager's collections can hold it; having no equals of its own, two
 * holders of one value differ in a set.
 */
package unnamed;

/** A remembered value that wants to hear when it enters and leaves the composition, as the slot table holds it. */
public final class RememberObserverHolder {
    public final Forgettable wrapped;

    public RememberObserverHolder(Forgettable wrapped) {
        this.wrapped = wrapped;
    }
}

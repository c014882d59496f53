/*
 * Ties one owner to a fresh registry and bitset, both created with the state and never replaced.
 */
package unnamed;

/** The ids of the layout nodes an accessibility probe tracks. */
public final class ProbeState {
    public final LayoutOwner owner;
    public final ProbeRegistry registry = new ProbeRegistry();
    public final Bitset trackedIds = new Bitset();

    public ProbeState(LayoutOwner owner) {
        this.owner = owner;
    }
}

/*
 * Holds one mutable index into the slot table; SlotWriter.anchorIndex returns it unchanged.
 */
package unnamed;

/** A position in the slot table that stays valid while groups move (Compose's Anchor). */
public final class SlotAnchor {
    public int location;

    public SlotAnchor(int location) {
        this.location = location;
    }
}

package unnamed;

/** Where an edge is anchored: anchor maps an OffsetUtils to the anchored one. */
public final class AnchorSlot {
    public final Anchor anchor;

    public AnchorSlot(Anchor anchor) {
        this.anchor = anchor;
    }
}

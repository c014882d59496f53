package unnamed;

/** The alignment lines a coordinator measured, by line. */
public final class LayoutInfo extends LayoutInfoBase {
    public final LayoutNode coordinator;
    public final IntMap alignmentLines = new IntMap();

    public LayoutInfo(LayoutNode coordinator) {
        this.coordinator = coordinator;
    }
}

/*
 * Ties a coordinator to an IntMap from each alignment line to its measured position.
 */
package unnamed;

/** The alignment lines a coordinator measured, by line. */
public final class LayoutInfo extends LayoutInfoBase {
    public final NodeCoordinator coordinator;
    public final IntMap alignmentLines = new IntMap();

    public LayoutInfo(NodeCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}

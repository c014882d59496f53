/*
 * Records a child's weight and fill flag in the parent data that a row or column reads when it
 * shares out the room left over.
 */
package unnamed;

/** A child's weight in a row or column (RowScope.weight): it shares the room left by the others. */
public final class LayoutWeight implements NodeSetting {
    public final float weight;
    public final boolean fill;

    public LayoutWeight(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public void applyTo(SortableNode node) {
        // Reuses the node's RowColumnParentData so its other fields survive. Any other parent
        // data, or none, is replaced by a fresh RowColumnParentData.
        RowColumnParentData data = node.parentData instanceof RowColumnParentData ? (RowColumnParentData) node.parentData : new RowColumnParentData();
        data.weight = weight;
        data.fill = fill;
        node.parentData = data;
    }
}

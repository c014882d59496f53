/*
 * Ends a node's coordinator chain. Measuring runs the node's measure policy over its children;
 * placing sets this coordinator's own position before the result places the children; drawing
 * paints the node's own drawer beneath its children.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The innermost coordinator of a layout node: its measure policy over the children, then their drawing. */
public final class InnerCoordinator extends NodeCoordinator {
    public InnerCoordinator(SortableNode node) {
        super(node);
    }

    @Override
    public Placeable measure(long constraints) {
        // Constraints are recorded before the policy runs, and onMeasured runs once the result is
        // stored.
        applyConstraints(constraints);
        setMeasureResult(ownerNode.measurePolicy.measure(this, ownerNode.measurables(), constraints));
        onMeasured();
        // Returns itself as the Placeable, so the caller places this coordinator directly.
        return this;
    }

    @Override
    public void placeAt(long position, float zIndex, Function1 layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        // Children are placed only after this coordinator's own position is set, because
        // placeChildren runs the result's placement block.
        getMeasureResult().placeChildren();
    }

    @Override
    public void drawContent(Canvas canvas, DrawScope drawScope) {
        // A node without a drawer draws only its children.
        if (ownerNode.drawer != null) {
            ownerNode.drawer.draw(canvas, this);
        }
        NodeArray children = ownerNode.children.nodes;
        // Children draw in array order through their outer coordinators, so later children paint
        // over earlier ones.
        for (int i = 0; i < children.size; i++) {
            ((SortableNode) children.items[i]).outer.draw(canvas, drawScope);
        }
    }

    /**
     * Intrinsic sizes skip measurement and ask the measure policy directly, with the same
     * children.
     */
    @Override
    public int minIntrinsicWidth(int height) {
        return ownerNode.measurePolicy.minIntrinsicWidth(this, ownerNode.measurables(), height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return ownerNode.measurePolicy.maxIntrinsicWidth(this, ownerNode.measurables(), height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return ownerNode.measurePolicy.minIntrinsicHeight(this, ownerNode.measurables(), width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return ownerNode.measurePolicy.maxIntrinsicHeight(this, ownerNode.measurables(), width);
    }
}

/*
 * Base of a layout node's coordinator chain. A subclass's measure calls applyConstraints, measures
 * wrapped, then calls setMeasureResult, which clamps the reported size to the stored constraints.
 * Placement only stores the position and layer block. Drawing translates the canvas by the
 * position and recurses inward through wrapped. Intrinsic sizes pass through to wrapped unchanged,
 * and parent data and density come from the owner node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One step of a layout node's measure chain (Compose's NodeCoordinator): the outermost modifier's
 * coordinator wraps the next one, down to the node's InnerCoordinator. Each measures, is placed
 * and draws; position is relative to the coordinator that placed it.
 */
public abstract class NodeCoordinator extends Placeable implements DensityScope, IntrinsicMeasureScope, Measurable {
    public final SortableNode ownerNode;
    /** The next coordinator inward; null for the inner one. */
    public NodeCoordinator wrapped;
    /** Width in the high 32 bits, height in the low 32. */
    public long measuredSize;
    /** x in the high 32 bits, y in the low 32. */
    public long position;
    /**
     * The constraints of the last measure; applyConstraints must set them before setMeasureResult
     * reads them.
     */
    public long constraints;
    public boolean placingForAlignment;
    public boolean shallowPlacing;
    public Function1 layerBlock;
    /**
     * Null until the first setMeasureResult.
     */
    private MeasureResult measureResult;

    public NodeCoordinator(SortableNode ownerNode) {
        this.ownerNode = ownerNode;
    }

    /** Measures under the given constraints. */
    @Override
    public abstract Placeable measure(long constraints);

    @Override
    public Object getParentData() {
        return ownerNode.parentData;
    }

    @Override
    public float getDensity() {
        return ownerNode.density;
    }

    public void applyConstraints(long constraints) {
        this.constraints = constraints;
    }

    public void setMeasureResult(MeasureResult result) {
        this.measureResult = result;
        // The reported size stays inside the constraints, as a Placeable's does.
        this.width = ConstraintPacker.constrainWidth(result.width, constraints);
        this.height = ConstraintPacker.constrainHeight(result.height, constraints);
        // Example: a 300 by 50 result under a maximum width of 200 stores width 200 and height 50,
        // and packs those two into measuredSize.
        this.measuredSize = PackedSize.pack(width, height);
    }

    public MeasureResult getMeasureResult() {
        return measureResult;
    }

    public void onMeasured() {
    }

    public void placeSelf(long position, float zIndex, Function1 layerBlock) {
        // Only stored: the position is relative to the placing coordinator, and zIndex is not
        // kept.
        this.position = position;
        this.layerBlock = layerBlock;
    }

    public void onPlaced() {
    }

    public void updateLayerBlock(Function1 layerBlock, boolean forceUpdate) {
        // forceUpdate is not read; the block is replaced every time.
        this.layerBlock = layerBlock;
    }

    /** Draws this coordinator at its position. */
    public void draw(Canvas canvas, DrawScope drawScope) {
        // save and restore bracket the translate, so anything drawn afterwards does not inherit
        // this offset.
        canvas.save();
        canvas.translate(PackedOffset.x(position), PackedOffset.y(position));
        drawContent(canvas, drawScope);
        canvas.restore();
    }

    public void drawContent(Canvas canvas, DrawScope drawScope) {
        // The inner coordinator has no wrapped one, so it draws nothing by default.
        if (wrapped != null) {
            wrapped.draw(canvas, drawScope);
        }
    }

    public int getAlignmentLine(AlignmentLine alignmentLine) {
        // MIN_VALUE is returned as the value for a line this coordinator does not define.
        return Integer.MIN_VALUE;
    }

    /** The modifier node behind this coordinator; null for the inner one. */
    public LayoutModifierBase getNodeInfo() {
        return null;
    }

    public LayoutInfoBase getLayoutInfo() {
        return null;
    }

    public void initLayoutInfo() {
    }

    @Override
    public int minIntrinsicWidth(int height) {
        // These dereference wrapped, so a coordinator with no wrapped one must override them.
        return wrapped.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return wrapped.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return wrapped.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return wrapped.maxIntrinsicHeight(width);
    }
}

/*
 * Adapts a layout modifier into the coordinator chain: measurement, intrinsic sizes and child
 * placement are handed to `behavior`, which is given this node together with the `wrapped`
 * coordinator. `measure` stores the modifier's result so that `placeAt` can later call its
 * `placeChildren`. Alignment lines come from `layoutInfo` when one exists and are otherwise
 * computed directly. `drawContent` draws the wrapped content first and can then outline this
 * node's bounds.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BorderedLayoutNode extends NodeCoordinator {
    /**
     * Shared by every instance for the bounds outline. The static block sets its colour and a
     * 1-pixel stroke once, when the class loads.
     */
    public static final DrawContext boundsPaint;
    public LayoutModifierNode behavior;
    public LayoutInfo layoutInfo;

    static {
        DrawContext paint = PaintFactory.create();
        paint.setColor(ColorDefaults.layoutBoundsColor);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        boundsPaint = paint;
    }

    /**
     * `layoutInfo` starts out only when the layout node has a `lookaheadRoot`; `initLayoutInfo`
     * can create it later. A modifier whose node has flag bit 0x200 set makes the constructor
     * fail.
     */
    public BorderedLayoutNode(SortableNode layoutNode, LayoutModifierNode modifier) {
        super(layoutNode);
        this.behavior = modifier;
        int underLookahead = layoutNode.lookaheadRoot != null ? 1 : 0;
        this.layoutInfo = underLookahead != 0 ? new LayoutInfo(this) : null;
        if ((((LayoutModifierBase) modifier).node.flags & 0x200) != 0) {
            InternalChecks.fail();
            throw null;
        }
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        LayoutModifierNode modifier = behavior;
        // Every intrinsic method reads `wrapped` into a local and calls `getClass()` on it. This
        // throws `NullPointerException` when there is no wrapped coordinator, before the modifier
        // is reached.
        NodeCoordinator node = wrapped;
        node.getClass();
        return modifier.maxIntrinsicHeight(this, node, width);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        LayoutModifierNode modifier = behavior;
        NodeCoordinator node = wrapped;
        node.getClass();
        return modifier.maxIntrinsicWidth(this, node, height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        LayoutModifierNode modifier = behavior;
        NodeCoordinator node = wrapped;
        node.getClass();
        return modifier.minIntrinsicHeight(this, node, width);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        LayoutModifierNode modifier = behavior;
        NodeCoordinator node = wrapped;
        node.getClass();
        return modifier.minIntrinsicWidth(this, node, height);
    }

    @Override
    public final Placeable measure(long constraints) {
        // Constraints are applied before the modifier measures. `onMeasured` runs only after
        // `setMeasureResult` has stored the new size.
        applyConstraints(constraints);
        setMeasureResult(behavior.measure(this, wrapped, constraints));
        onMeasured();
        return this;
    }

    @Override
    public final void drawContent(final Canvas canvas, final DrawScope drawScope) {
        wrapped.draw(canvas, drawScope);
        // Outline this node when its size or offset differs from the wrapped one
        if (LayoutOwner.require(ownerNode).getShowLayoutBounds()) {
            NodeCoordinator wrappedNode = wrapped;
            // Outlines only when this node's packed size differs from the wrapped one's, or the
            // wrapped node sits at a nonzero offset. In other words, only when the modifier
            // visibly changed size or position.
            if (wrappedNode != null && (!PackedSize.same(measuredSize, wrappedNode.measuredSize) || !PackedOffset.same(wrappedNode.position, 0L))) {
                long size = measuredSize;
                // The packed size holds the width in its high 32 bits and the height in its low
                // 32. For width 100 and height 50 the rectangle runs from (0.5, 0.5) to (99.5,
                // 49.5), so the 1-pixel stroke falls inside the node.
                canvas.drawRect(0.5f, 0.5f, (int) (size >> 32) - 0.5f, (int) (size & 0xffffffffL) - 0.5f, boundsPaint);
            }
        }
    }

    @Override
    public final void placeAt(final long position, final float zIndex, final Function1 layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        // With `shallowPlacing`, only this node's own position is updated. `onPlaced` and child
        // placement are skipped.
        if (!shallowPlacing) {
            onPlaced();
            wrapped.getClass();
            // The `placingForAlignment` flag is copied to `wrapped` only while `placeChildren`
            // runs, then reset to false.
            wrapped.placingForAlignment = placingForAlignment;
            getMeasureResult().placeChildren();
            wrapped.placingForAlignment = false;
        }
    }

    @Override
    public final int getAlignmentLine(final AlignmentLine alignmentLine) {
        LayoutInfo info = layoutInfo;
        if (info == null) {
            return DrawRequest.alignmentLineOf(this, alignmentLine);
        }
        
        IntMap intMap = info.alignmentLines;
        int index = intMap.indexOf(alignmentLine);
        if (index < 0) {
            // An alignment line missing from the map yields `Integer.MIN_VALUE` rather than an
            // exception.
            return Integer.MIN_VALUE;
        }
        return intMap.values[index];
    }

    @Override
    public final LayoutModifierBase getNodeInfo() {
        return ((LayoutModifierBase) behavior).node;
    }

    @Override
    public final LayoutInfoBase getLayoutInfo() {
        return layoutInfo;
    }

    @Override
    public final void initLayoutInfo() {
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo(this);
        }
    }

    public final void setBehavior(LayoutModifierNode modifier) {
        // Re-assigning an equal modifier is always allowed. A different modifier carrying flag bit
        // 0x200 triggers `fail` and leaves `behavior` unchanged.
        if (!modifier.equals(behavior) && (((LayoutModifierBase) modifier).node.flags & 0x200) != 0) {
            InternalChecks.fail();
            return;
        }
        behavior = modifier;
    }
}

/*
 * Measures by passing the same constraints to the wrapped coordinator and taking its size. When
 * placed, it places the wrapped result through the stored measure result. Drawing goes to the
 * modifier node if that node is a DrawNode, and otherwise straight inward.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The coordinator of a modifier node that does not change the layout: it takes the size of the
 * coordinator it wraps and adds drawing (a DrawNode) or a pointer area (a PointerHandler).
 */
public final class ModifierCoordinator extends NodeCoordinator {
    public final LayoutModifierBase modifierNode;

    public ModifierCoordinator(SortableNode node, LayoutModifierBase modifierNode) {
        super(node);
        this.modifierNode = modifierNode;
    }

    @Override
    public Placeable measure(long constraints) {
        // Constraints are stored first because setMeasureResult clamps the size against them.
        applyConstraints(constraints);
        Placeable inner = wrapped.measure(constraints);
        setMeasureResult(new MeasureResult(inner.width, inner.height, new PlacementBlock(inner, (byte) 3)));
        onMeasured();
        return this;
    }

    @Override
    public void placeAt(long position, float zIndex, Function1 layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        // The position is recorded before children are placed; a measure call must already have
        // set the measure result.
        getMeasureResult().placeChildren();
    }

    @Override
    public void drawContent(Canvas canvas, DrawScope drawScope) {
        if (modifierNode instanceof DrawNode) {
            ((DrawNode) modifierNode).draw(canvas, drawScope, this);
        } else {
            super.drawContent(canvas, drawScope);
        }
    }

    @Override
    public LayoutModifierBase getNodeInfo() {
        return modifierNode;
    }
}

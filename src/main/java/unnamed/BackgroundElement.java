/*
 * Describes a background to draw behind a layout node, made of a color, an optional brush and a
 * shape. create builds a fresh BackgroundNode from these fields, and update copies the same fields
 * onto an existing node. equals and hashCode cover color, brush and shape.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class BackgroundElement
extends ModifierNodeBase {
    public final long color;
    public final DrawStyle brush;
    public final ShapeRef shape;

    public BackgroundElement(long color, BrushRef brushRef, ShapeRef shapeRef, int defaults) {
        // Bit 0 of defaults selects the default color and bit 1 drops the brush.
        long resolvedColor = (defaults & 1) != 0 ? ColorUtils.UNSPECIFIED : color;
        brushRef = (defaults & 2) != 0 ? null : brushRef;
        this.color = resolvedColor;
        this.brush = brushRef;
        this.shape = shapeRef;
    }

    @Override

    public final LayoutModifierBase create() {
        BackgroundNode backgroundNode = new BackgroundNode();
        backgroundNode.color = this.color;
        backgroundNode.brush = this.brush;
        backgroundNode.alpha = 1.0f;
        backgroundNode.shape = this.shape;
        // The size starts at the same unspecified marker that ShaderBrush uses.
        backgroundNode.size = Size.UNSPECIFIED;
        return backgroundNode;
    }

    @Override

    public final boolean equals(Object object) {
        BackgroundElement backgroundElement = object instanceof BackgroundElement ? (BackgroundElement)object : null;
        if (backgroundElement == null) return false;
        if (!ColorUtils.isEqual(this.color, backgroundElement.color)) return false;
        if (!Intrinsics.areEqual(this.brush, backgroundElement.brush)) return false;
        if (!Intrinsics.areEqual(this.shape, backgroundElement.shape)) return false;
        return true;
    }

    public final int hashCode() {
        int hash = Long.hashCode(this.color) * 31;
        DrawStyle drawStyle = this.brush;
        // The fixed alpha 1.0 is folded into the hash so it matches the node's alpha, but it never
        // makes two elements differ.
        hash = HashCombiner.combineFloat(1.0f, (hash + (drawStyle != null ? drawStyle.hashCode() : 0)) * 31, 31);
        // shape is used without a null check, while brush may be null and then adds 0.
        return this.shape.hashCode() + hash;
    }

    @Override

    public final void update(LayoutModifierBase node) {
        BackgroundNode backgroundNode = (BackgroundNode)node;
        backgroundNode.color = this.color;
        backgroundNode.brush = this.brush;
        backgroundNode.alpha = 1.0f;
        ShapeRef shapeRef = this.shape;
        // The shape-change notice is sent only when the new shape is not equal to the node's
        // current one.
        if (!Intrinsics.areEqual(backgroundNode.shape, shapeRef)) {
            backgroundNode.shape = shapeRef;
            AppContainer.onShapeChanged(backgroundNode);
        }
        // A redraw is requested on every update, even when nothing changed, because color and
        // brush are overwritten without comparison.
        DrawRequest.invalidateDraw(backgroundNode);
    }
}

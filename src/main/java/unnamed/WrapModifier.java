package unnamed;

/** wrapContentWidth/Height/Size with an alignment (Compose's WrapContentElement). */
public final class WrapModifier extends ModifierNodeBase {
    public final Orientation orientation;
    public final SizeCalculator calculator;
    public final Object alignment;

    public WrapModifier(Orientation orientation, SizeCalculator calculator, Object alignment) {
        this.orientation = orientation;
        this.calculator = calculator;
        this.alignment = alignment;
    }

    @Override
    public LayoutModifierBase create() {
        WrapNode node = new WrapNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((WrapNode) node).orientation = orientation;
        ((WrapNode) node).calculator = calculator;
    }
}

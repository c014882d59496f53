package unnamed;

/**
 * A layout modifier node that measures its child in evaluate (Compose's LayoutModifierNode);
 * resetState runs when the node is reset for reuse.
 */
public abstract class BaseModifier extends LayoutModifierBase implements LayoutModifierNode {
    public void resetState() {
    }

    public abstract MeasureResult evaluate(DensityScope scope, Measurable measurable, long constraints);

    @Override
    public final MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        return evaluate(scope, measurable, constraints);
    }

    @Override
    public void onReset() {
        resetState();
    }
}

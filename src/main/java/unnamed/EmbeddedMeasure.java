/*
 * A measure policy that measures a wrapped platform View and adopts the View's size. It gives the
 * View the node's maximum width as an exact width and leaves its height unspecified. It then
 * reports the View's measured size clamped to the constraints, without measuring any child.
 */
package unnamed;

import android.view.View;

import java.util.List;

/** Sizes a node to the platform view it shows: the width it gets, the view's own height. */
public final class EmbeddedMeasure implements MeasurePolicy {
    public final View view;

    public EmbeddedMeasure(View view) {
        this.view = view;
    }

    @Override
    public MeasureResult measure(DensityScope scope, List measurables, long constraints) {
        int maxWidth = ConstraintUnpacker.maxWidth(constraints);
        // An unbounded maximum (Integer.MAX_VALUE) cannot be an exact spec, so in that case the
        // view chooses its own width.
        int widthSpec = maxWidth == Integer.MAX_VALUE ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        // Height is always unspecified, so the view's natural height is taken first and only
        // afterwards clamped to the min/max height.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return scope.layout(ConstraintPacker.constrainWidth(view.getMeasuredWidth(), constraints),
                ConstraintPacker.constrainHeight(view.getMeasuredHeight(), constraints), EmptyPlacement.INSTANCE, null);
    }
}

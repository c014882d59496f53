/*
 * Measures the wrapped content and reports either the measured size or the size its SizeAnimation
 * resolves, with width and height packed into one long. lastSize keeps the last size reported
 * outside lookahead, and onReset sets it back to its marker. The packed size is split again into
 * the layout's width and height, and the placeable and size are handed to a PlacementBlock for
 * placement.
 */
package unnamed;

public final class SizeAnimationNode extends BaseModifier {
    public PositionCache cache;
    public SizeAnimation sizeAnimation;
    public long lastSize;
    public LookupState lookup;

    @Override
    public final void onReset() {
        // Integer.MIN_VALUE packed into both halves
        this.lastSize = -9223372034707292160L;
    }

    /**
     * Sizes are packed as width in the high 32 bits and height in the low 32, e.g. 100 x 50
     * becomes 0x0000006400000032. Height is masked so a negative int cannot spill into the width
     * half.
     */
    @Override
    public final MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        long size;
        // The lookahead pass uses the measured size directly and leaves lastSize untouched.
        if (scope.isLookahead()) {
            size = ((long) placeable.width << 32) | (placeable.height & 4294967295L);
        } else {
            SizeAnimation animation = this.sizeAnimation;
            int width = placeable.width;
            // With no animation the measured size is reported and recorded.
            if (animation == null) {
                size = ((long) width << 32) | (placeable.height & 4294967295L);
                this.lastSize = size;
            } else {
                long target = (placeable.height & 4294967295L) | ((long) width << 32);
                // Both functions carry this node and the measured target. The resolved value must
                // be a Size, or the casts below throw ClassCastException.
                ObservableValue resolved = animation.resolve(new LookupFunction(this, target, (byte) 0), new LookupFunction(this, target, (byte) 1));
                // Throws NullPointerException if cache is unset.
                this.cache.getClass();
                size = ((Size) resolved.getValue()).packed;
                this.lastSize = ((Size) resolved.getValue()).packed;
            }
        }
        // The arithmetic shift followed by the int cast yields the width half. The mask followed
        // by the cast yields the height, keeping its sign.
        int layoutWidth = (int) (size >> 32);
        int layoutHeight = (int) (4294967295L & size);
        PlacementBlock block = new PlacementBlock(this, placeable, size);
        return scope.layout(layoutWidth, layoutHeight, EmptyPlacement.INSTANCE, block);
    }
}

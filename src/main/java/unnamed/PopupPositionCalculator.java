/*
 * Deferred computation of a popup position. When provide() runs, it asks the layout's position
 * provider for an offset built from the anchor bounds, window size, current layout direction and
 * content size. It stores that offset in the shared PackedOffset and returns Unit, so the same
 * instance can be run again to recompute.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PopupPositionCalculator extends Lambda implements ResultProvider {
    /**
     * Receives the result; the same holder object is passed in by whoever creates this calculator.
     */
    public final PackedOffset positionHolder;
    public final PopupLayout layout;
    public final IntBounds anchorBounds;
    public final long windowSize;
    public final long contentSize;

    public PopupPositionCalculator(PackedOffset positionHolder, PopupLayout layout, IntBounds anchorBounds, long windowSize, long contentSize) {
        // Arity 0: provide() takes no arguments.
        super(0);
        this.positionHolder = positionHolder;
        this.layout = layout;
        this.anchorBounds = anchorBounds;
        this.windowSize = windowSize;
        this.contentSize = contentSize;
    }

    @Override
    public final Object provide() {
        PopupLayout layout = this.layout;
        // The result is written into the shared holder rather than returned; the layout direction
        // is read at the moment provide() runs.
        this.positionHolder.value = layout.getPositionProvider().calculatePosition(this.anchorBounds, this.windowSize, layout.getParentLayoutDirection(), this.contentSize);
        // Unit is returned because the real output has already been written to positionHolder.
        return Unit.INSTANCE;
    }
}

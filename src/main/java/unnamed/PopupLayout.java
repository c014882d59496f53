/*
 * Holds the popup's anchor bounds, the window and content sizes, and the resulting position.
 * updatePosition passes these, together with this layout, to a PopupPositionCalculator, which
 * writes its answer into a PackedOffset holder.
 */
package unnamed;

/** A popup's content, the anchor it is shown against and where it is shown (Compose's PopupLayout). */
public final class PopupLayout {
    private PopupPositionProvider positionProvider;
    private Direction parentLayoutDirection = Direction.Ltr;
    public IntBounds parentBounds;
    public long windowSize;
    public long popupContentSize;
    /** Where the popup is shown, packed as PackedOffset does. */
    public long position;

    public PopupPositionProvider getPositionProvider() {
        return positionProvider;
    }

    public void setPositionProvider(PopupPositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    public Direction getParentLayoutDirection() {
        return parentLayoutDirection;
    }

    /** Asks the position provider again, once the anchor's bounds are known. */
    public void updatePosition() {
        if (parentBounds == null || positionProvider == null) {
            // Until both the bounds and the provider are set, position keeps its previous value.
            return;
        }
        PackedOffset positionHolder = new PackedOffset();
        new PopupPositionCalculator(positionHolder, this, parentBounds, windowSize, popupContentSize).provide();
        // The calculator leaves its result in the holder's value field, which is copied out here.
        position = positionHolder.value;
    }
}

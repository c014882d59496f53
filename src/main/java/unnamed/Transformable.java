package unnamed;

/** Places a popup next to its anchor (Compose's PopupPositionProvider). */
public interface Transformable {
    /** Sizes are packed as PackedSize; the result is a PackedOffset. */
    long calculatePosition(IntBounds anchorBounds, long windowSize, Direction direction, long contentSize);
}

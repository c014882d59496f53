/*
 * Has a single method, so a provider can be written as a lambda. The sizes and the result are
 * packed longs.
 */
package unnamed;

/** Where a popup goes: its offset in the window, from its anchor's bounds and the sizes (packed as PackedSize does). */
public interface PopupPositionProvider {
    long calculatePosition(IntBounds anchorBounds, long windowSize, Direction layoutDirection, long popupContentSize);
}

/*
 * TouchTracker moves between these; longPress acts only from PENDING, and cancel returns to IDLE.
 */
package unnamed;

/** The touch tracker's gesture states, in the order the touch listener switches on. */
public enum TouchState {
    IDLE,
    PENDING,
    DRAG,
    TWO_PENDING,
    SCROLL,
    DONE
}

/*
 * Every method has a default that refuses or ignores input, so a node overrides only what it
 * handles. onClick and onScroll matter only when isClickable or isScrollable returns true.
 */
package unnamed;

/** A modifier node that takes pointer input over its coordinator's area. */
public interface PointerHandler {
    /** Whether a tap released over the node goes to onClick. */
    default boolean isClickable() {
        return false;
    }

    /** Whether a vertical drag over the node goes to onScroll. */
    default boolean isScrollable() {
        return false;
    }

    /** A tap released over the node; true when it was used. */
    default boolean onClick() {
        return false;
    }

    /** A vertical drag by dy pixels (positive when the content should move up); returns what was used. */
    default float onScroll(float dy) {
        return 0.0f;
    }
}

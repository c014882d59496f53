package unnamed;

/** A modifier node that takes pointer input over its coordinator's area. */
public interface PointerHandler {
    /** A tap released over the node; true when it was used. */
    default boolean onClick() {
        return false;
    }

    /** A vertical drag by dy pixels (positive when the finger moves up); returns what was used. */
    default float onScroll(float dy) {
        return 0.0f;
    }
}

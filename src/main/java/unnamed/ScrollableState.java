package unnamed;

/** A state that scrolls (Compose's ScrollableState). */
public interface ScrollableState {
    /** Scrolls by delta pixels and returns what was used. */
    float scrollBy(float delta);
}

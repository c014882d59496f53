/*
 * Stores its configuration through updateNode, which the constructor also uses, and turns vertical
 * scroll deltas into scrollBy calls on its state. When the node is disabled or the orientation is
 * not vertical, scrolling is refused and zero is returned as consumed; isScrollable reports the
 * same test.
 */
package unnamed;

/** Turns drags over its area into scrolls of its state (Compose's ScrollableNode). */
public final class InteractiveNode extends LayoutModifierBase implements PointerHandler {
    public Object interactionSource;
    public FlingBehavior flingBehavior;
    public ScrollOrientation orientation;
    public ScrollableState state;
    public boolean enabled;
    public boolean reverseDirection;

    public InteractiveNode(Object interactionSource, FlingBehavior flingBehavior, ScrollOrientation orientation, ScrollableState state, boolean enabled, boolean reverseDirection) {
        updateNode(interactionSource, flingBehavior, orientation, state, enabled, reverseDirection);
    }

    public void updateNode(Object interactionSource, FlingBehavior flingBehavior, ScrollOrientation orientation, ScrollableState state, boolean enabled, boolean reverseDirection) {
        this.interactionSource = interactionSource;
        this.flingBehavior = flingBehavior;
        this.orientation = orientation;
        this.state = state;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
    }

    @Override
    public boolean isScrollable() {
        return enabled && orientation == ScrollOrientation.Vertical;
    }

    @Override
    public float onScroll(float dy) {
        if (!enabled || orientation != ScrollOrientation.Vertical) {
            return 0.0f;
        }
        // Reversal negates both ways: dy 10 calls scrollBy(-10), and a -10 result is returned as
        // 10, so the caller sees consumption in its own direction.
        return reverseDirection ? -state.scrollBy(-dy) : state.scrollBy(dy);
    }
}

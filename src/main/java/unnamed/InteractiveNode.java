package unnamed;

/** Turns drags over its area into scrolls of its state (Compose's ScrollableNode). */
public final class InteractiveNode extends LayoutModifierBase implements PointerHandler {
    public Object interactionSource;
    public Placement placement;
    public ScopeKind orientation;
    public NodeOwner state;
    public boolean enabled;
    public boolean reverseDirection;

    public InteractiveNode(Object interactionSource, Placement placement, ScopeKind orientation, NodeOwner state, boolean enabled, boolean reverseDirection) {
        updateNode(interactionSource, placement, orientation, state, enabled, reverseDirection);
    }

    public void updateNode(Object interactionSource, Placement placement, ScopeKind orientation, NodeOwner state, boolean enabled, boolean reverseDirection) {
        this.interactionSource = interactionSource;
        this.placement = placement;
        this.orientation = orientation;
        this.state = state;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
    }

    @Override
    public boolean isScrollable() {
        return enabled && orientation == ScopeKind.Vertical;
    }

    @Override
    public float onScroll(float dy) {
        if (!enabled || orientation != ScopeKind.Vertical) {
            return 0.0f;
        }
        return reverseDirection ? -state.scrollBy(-dy) : state.scrollBy(dy);
    }
}

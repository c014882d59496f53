package unnamed;

/**
 * Holds the HoverEnter it wraps and declares no members of its own.
 */
public final class DelegatingSource implements InteractionEvent {
    public final HoverEnter source;

    public DelegatingSource(HoverEnter source) {
        super();
        this.source = source;
    }
}

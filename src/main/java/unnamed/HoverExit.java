/*
 * An interaction event whose source ties the exit to the HoverEnter instance it ends.
 */
package unnamed;

/**
 * The pointer left the component (Compose's HoverInteraction.Exit); holds the HoverEnter it ends.
 */
public final class HoverExit implements InteractionEvent {
    public final HoverEnter source;

    public HoverExit(HoverEnter source) {
        super();
        this.source = source;
    }
}

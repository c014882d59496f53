package unnamed;

/** The pointer entered the component (Compose's HoverInteraction.Enter). */
public final class HoverEnter implements InteractionEvent {
}

package unnamed;

/** The component was pressed (Compose's PressInteraction.Press). */
public final class Press implements InteractionEvent {
}

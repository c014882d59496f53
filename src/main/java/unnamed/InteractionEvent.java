package unnamed;

/** A hover or press interaction, as ListUpdateAction receives them (Compose's Interaction). */
public interface InteractionEvent {
}

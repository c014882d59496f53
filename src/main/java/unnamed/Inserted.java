package unnamed;

/** The component was pressed (Compose's PressInteraction.Press). */
public final class Inserted implements DataSource {
}

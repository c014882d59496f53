package unnamed;

/** The press source ended in a release (Compose's PressInteraction.Release). */
public final class Removed implements DataSource {
    public final Inserted source;

    public Removed(Inserted source) {
        this.source = source;
    }
}

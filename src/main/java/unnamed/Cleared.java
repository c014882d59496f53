package unnamed;

/** The press source was cancelled (Compose's PressInteraction.Cancel). */
public final class Cleared implements DataSource {
    public final Inserted source;

    public Cleared(Inserted source) {
        this.source = source;
    }
}

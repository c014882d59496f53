package unnamed;

/**
 * Holds the SourceBuffer it wraps and declares no members of its own.
 */
public final class DelegatingSource implements DataSource {
    public final SourceBuffer source;

    public DelegatingSource(SourceBuffer source) {
        super();
        this.source = source;
    }
}

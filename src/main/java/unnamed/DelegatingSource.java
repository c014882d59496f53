package unnamed;

/**
 * Holds the Added it wraps and declares no members of its own.
 */
public final class DelegatingSource implements DataSource {
    public final Added source;

    public DelegatingSource(Added source) {
        super();
        this.source = source;
    }
}

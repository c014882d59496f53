package unnamed;

/**
 * A ValueHolder that also exposes the SourceState behind its value.
 */
public interface ValueSource extends ValueHolder {
    SourceState getSource();
}

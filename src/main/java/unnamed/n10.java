package unnamed;

/**
 * Takes the collector and continuation as given and returns an untyped Object.
 */
public interface n10 {
    Object c(o10 collector, ho continuation);
}

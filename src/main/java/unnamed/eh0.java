package unnamed;

/** Lifecycle states, in order: a later state includes the earlier ones. */
public enum eh0 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}

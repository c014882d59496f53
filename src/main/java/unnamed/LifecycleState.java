/*
 * Declaration order matters, because LifecycleRegistry compares states by ordinal.
 */
package unnamed;

/** Lifecycle states, in order: a later state includes the earlier ones. */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}

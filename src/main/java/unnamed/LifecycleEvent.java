/*
 * Maps each event to the state it leaves the owner in.
 */
package unnamed;

/** A lifecycle transition, and the state it leads to. */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    /**
     * Downward events drop one state: ON_PAUSE goes back to STARTED and ON_STOP to CREATED.
     * ON_DESTROY falls to the default, DESTROYED.
     */
    public LifecycleState targetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            default:
                return LifecycleState.DESTROYED;
        }
    }
}

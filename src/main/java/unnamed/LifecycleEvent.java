package unnamed;

/** A lifecycle transition, and the state it leads to. */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    public eh0 targetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return eh0.CREATED;
            case ON_START:
            case ON_PAUSE:
                return eh0.STARTED;
            case ON_RESUME:
                return eh0.RESUMED;
            default:
                return eh0.DESTROYED;
        }
    }
}

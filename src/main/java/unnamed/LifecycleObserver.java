package unnamed;

/** Receives the events of an {@link oh0} registry. */
public interface LifecycleObserver {
    void onStateChanged(LifecycleEvent event);
}

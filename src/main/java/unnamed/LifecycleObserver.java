/*
 * Callback interface that the registry calls with each event it handles.
 */
package unnamed;

/** Receives the events of a {@link LifecycleRegistry}. */
public interface LifecycleObserver {
    void onStateChanged(LifecycleEvent event);
}

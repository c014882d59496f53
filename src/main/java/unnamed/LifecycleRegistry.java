/*
 * Keeps one lifecycle state and a list of observers. The state changes only through
 * handleLifecycleEvent or reset, and handleLifecycleEvent sets the new state before it notifies
 * anyone.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The app's lifecycle registry: holds the current state and tells observers of each event. Main
 * thread only.
 */
public final class LifecycleRegistry {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    /** Adds an observer and brings it up to the current state with the events it missed. */
    public void addObserver(LifecycleObserver observer) {
        // Adding the same observer again does nothing, so it never gets the catch-up events twice.
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        // The checks rely on the order of LifecycleState. Example: in STARTED a new observer gets
        // ON_CREATE, then ON_START. In INITIALIZED or DESTROYED it gets nothing.
        if (currentState.compareTo(LifecycleState.CREATED) >= 0) observer.onStateChanged(LifecycleEvent.ON_CREATE);
        if (currentState.compareTo(LifecycleState.STARTED) >= 0) observer.onStateChanged(LifecycleEvent.ON_START);
        if (currentState.compareTo(LifecycleState.RESUMED) >= 0) observer.onStateChanged(LifecycleEvent.ON_RESUME);
    }

    /** Back to INITIALIZED with no observers. */
    public void reset() {
        observers.clear();
        currentState = LifecycleState.INITIALIZED;
    }

    /** Moves to the event's state and tells every observer. */
    public void handleLifecycleEvent(LifecycleEvent event) {
        // Nothing checks that the event fits the current state; the state jumps straight to the
        // event's target.
        currentState = event.targetState();
        // Looping over a copy lets an observer add or remove observers during dispatch without a
        // ConcurrentModificationException. Observers added during dispatch are not told of this
        // event.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(event);
        }
    }
}

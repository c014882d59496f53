package unnamed;

import java.util.ArrayList;

/**
 * The app's lifecycle registry: holds the current state {@code c} and tells observers of each
 * event. Main thread only.
 */
public final class oh0 {
    public eh0 c = eh0.INITIALIZED;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    /** Adds an observer and brings it up to the current state with the events it missed. */
    public void a(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (c.compareTo(eh0.CREATED) >= 0) observer.onStateChanged(LifecycleEvent.ON_CREATE);
        if (c.compareTo(eh0.STARTED) >= 0) observer.onStateChanged(LifecycleEvent.ON_START);
        if (c.compareTo(eh0.RESUMED) >= 0) observer.onStateChanged(LifecycleEvent.ON_RESUME);
    }

    public void register(LifecycleObserver observer) {
        a(observer);
    }

    /** Back to INITIALIZED with no observers. */
    public void reset() {
        observers.clear();
        c = eh0.INITIALIZED;
    }

    /** handleLifecycleEvent: moves to the event's state and tells every observer. */
    public void d(LifecycleEvent event) {
        c = event.targetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(event);
        }
    }
}

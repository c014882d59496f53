/*
 * Listens to a lifecycle; on destroy it marks itself disposed and changes the shared composition's
 * state under that composition's lock.
 */
package unnamed;

/**
 * The composition of a view, tied to the view's lifecycle: content is composed once the lifecycle
 * is created, and disposed stops it for good.
 */
public final class WrappedComposition implements LifecycleObserver {
    public final CompositionImpl original;
    public boolean disposed;
    public LifecycleRegistry addedToLifecycle;
    public ActionRef lastContent;

    public WrappedComposition(CompositionImpl original) {
        this.original = original;
    }

    @Override
    public void onStateChanged(LifecycleEvent event) {
        // Every other lifecycle event is ignored.
        if (event == LifecycleEvent.ON_DESTROY) {
            disposed = true;
            // Locked on original.lock, so other code reading the state under that lock sees this
            // change.
            synchronized (original.lock) {
                original.state = 3;
            }
        }
    }
}

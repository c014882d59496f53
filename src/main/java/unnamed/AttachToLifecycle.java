/*
 * Adds a composition to a lifecycle registry as an observer, once, and records which registry it
 * joined.
 */
package unnamed;

/** Kind 6: adds composition to lifecycle as an observer, on the view's own thread. */
public final class AttachToLifecycle implements Runnable {
    public final WrappedComposition composition;
    public final LifecycleRegistry lifecycle;
    public final byte kind;

    public AttachToLifecycle(WrappedComposition composition, LifecycleRegistry lifecycle, byte kind) {
        this.composition = composition;
        this.lifecycle = lifecycle;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The null check makes later runs do nothing, so the composition is never added twice. The
        // field is set before addObserver, so a callback raised during registration already sees
        // it.
        if (composition.addedToLifecycle == null) {
            composition.addedToLifecycle = lifecycle;
            lifecycle.addObserver(composition);
        }
    }
}

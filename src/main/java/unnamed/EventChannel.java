/*
 * Collapses any number of sends into one pending flag. Both methods synchronize on the instance,
 * so a send racing a take is seen either by that take or by the next one.
 */
package unnamed;

/** A conflated signal: send marks it, take reads and clears it. */
public final class EventChannel {
    private boolean signalled;

    /**
     * The event argument is ignored; only the fact of a send is kept.
     */
    public synchronized void send(Object event) {
        signalled = true;
    }

    public synchronized boolean take() {
        boolean was = signalled;
        signalled = false;
        return was;
    }
}

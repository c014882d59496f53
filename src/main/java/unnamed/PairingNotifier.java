/*
 * Publishes the name and code as a PairingRequest into manager.pairingState, but only while the
 * session is still the active connection, not yet accepted and not closing.
 */
package unnamed;

/** Main thread: a new Mac asks to pair; the home screen shows its name and code for approval. */
public final class PairingNotifier implements Runnable {
    public final IxreDexManager manager;
    public final ScreenSession session;
    public final String name;
    public final String code;

    public PairingNotifier(IxreDexManager manager, ScreenSession session, String name, String code) {
        this.manager = manager;
        this.session = session;
        this.name = name;
        this.code = code;
    }

    @Override
    public void run() {
        // Checked when run rather than when posted, because the session may have been replaced,
        // accepted or closed in between; a late run then does nothing.
        if (manager.isActiveConnection(session) && !session.accepted && !session.closing.get()) {
            manager.pairingState.setValue(new PairingRequest(name, code));
        }
    }
}

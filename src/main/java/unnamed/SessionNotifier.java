package unnamed;

/**
 * Main thread, for the active session only. Kind 0: the Mac was accepted, so the pairing request is
 * done. Kind 1: a stream started.
 */
public final class SessionNotifier implements Runnable {
    public final IxreDexManager manager;
    public final ScreenSession session;
    public final byte kind;

    public SessionNotifier(IxreDexManager manager, ScreenSession session, byte kind) {
        this.manager = manager;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        IxreDexManager manager = this.manager;
        if (!manager.isActiveConnection(session)) {
            return;
        }
        if (kind == 0) {
            manager.pairingState.setValue(null);
        } else {
            manager.statusState.setValue(new StreamingHost(session.videoEncoder.name));
        }
    }
}

/*
 * On the main thread, hands a control message to the stage listener; kind is not read by run.
 */
package unnamed;

/** Main thread, kind 3: a control message from the Mac goes to the stream screen, if it is shown. */
public final class ControlNotifier implements Runnable {
    public final IxreDexManager manager;
    public final ScreenSession session;
    public final ControlMessage message;
    public final byte kind;

    public ControlNotifier(IxreDexManager manager, ScreenSession session, ControlMessage message, byte kind) {
        this.manager = manager;
        this.session = session;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        StageListener listener = manager.stageListener;
        // With no listener, or when the session is no longer active, the message is dropped, not
        // queued.
        if (listener != null && manager.isActiveConnection(session)) {
            listener.onControl(message);
        }
    }
}

/*
 * Runnable posted to report a session event. It first checks that the session is still the
 * manager's active connection and does nothing otherwise. Kind 0 clears the pairing state; any
 * other kind sets the status to streaming with the peer's name and starts the stream service and
 * view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.ixredex.android.stream.StreamActivity;
import app.ixredex.android.stream.StreamService;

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
        // A session replaced before this ran is ignored, so it cannot overwrite the current state.
        if (!manager.isActiveConnection(session)) {
            return;
        }
        if (kind == 0) {
            manager.pairingState.setValue(null);
        } else {
            // The status is set before startStream, so the opened view already sees it.
            manager.statusState.setValue(new StreamingHost(session.peerHello.name));
            startStream(manager.context, session.peerHello.name);
        }
    }


    /**
     * The foreground service keeps the stream alive with its notification; the stream view opens
     * full screen, once: a new stream start keeps the view that is on top. The status is already
     * Streaming, which the view waits for.
     */
    static void startStream(Context context, String host) {
        context.startForegroundService(new Intent(context, StreamService.class).putExtra("host", host));
        // NEW_TASK lets a context that is not an Activity start it.
        context.startActivity(new Intent(context, StreamActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

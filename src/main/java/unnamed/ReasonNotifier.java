/*
 * Resets the shown states and stops the stream service. It then checks under the manager's lock
 * whether a connection remains; only when none does is the connected flag cleared and the Wi-Fi
 * lock released.
 */
package unnamed;

import android.content.Intent;

import app.ixredex.android.stream.StreamService;

/**
 * Main thread, kind 4: the active session ended. The screens go back to idle and show the reason,
 * if any; listening is re-evaluated, since it may have been kept only for this session.
 */
public final class ReasonNotifier implements Runnable {
    public final IxreDexManager manager;
    public final String reason;
    public final byte kind;

    public ReasonNotifier(IxreDexManager manager, String reason, byte kind) {
        this.manager = manager;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.statusState.setValue(IdleStatus.INSTANCE);
        // stopService only asks the service to end; this call does not wait for it.
        manager.context.stopService(new Intent(manager.context, StreamService.class));
        manager.pairingState.setValue(null);
        manager.statsState.setValue(null);
        // With a null reason, the earlier error is left as it was rather than cleared.
        if (reason != null) {
            manager.errorState.setValue(reason);
        }
        boolean connected;
        synchronized (manager.lock) {
            // Only the read is locked; the updates below use the copied result.
            connected = manager.activeConnection != null;
        }
        // A session that replaced this one keeps the connection state and the Wi-Fi lock.
        if (!connected) {
            manager.connectedState.setValue(Boolean.FALSE);
            if (manager.wifiLock != null) {
                manager.wifiLock.release();
            }
        }
        // Runs last, after the connection state and the Wi-Fi lock have been settled.
        manager.updateListening();
    }
}

/*
 * Runs one of three manager actions chosen by mode. Modes 0 and 1 report a connection change as
 * false or true. Any other mode asks the active session to send packet 33 with an empty payload,
 * throttled by the session's timestamp. Every path returns Unit.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.Unit;

public final class TimedToggleTask implements ResultProvider {
    public final IxreDexManager manager;
    public final byte mode;

    public TimedToggleTask(IxreDexManager manager, byte mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object provide() {
        switch (this.mode) {
            case 0: {
                this.manager.handleConnectionChange(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.manager.handleConnectionChange(true);
                return Unit.INSTANCE;
            }
            default: {
                ScreenSession session;
                // The session is read under the manager's lock, then used outside it, so it may
                // be replaced meanwhile.
                synchronized (this.manager.lock) {
                    session = this.manager.activeConnection;
                }

                // Sends packet 33 at most once every 300 ms.
                if (session != null) {
                    long now = SystemClock.elapsedRealtime();
                    // For example, with the last request at 1000 ms, a call at 1250 is skipped and
                    // a call at 1300 sends and stores 1300.
                    if (now - session.lastKeyFrameRequestMillis >= 300L) {
                        byte[] emptyPayload = new byte[]{};
                        // The timestamp is stored before sending, so even if sendPacket throws,
                        // further requests stay blocked for 300 ms.
                        session.lastKeyFrameRequestMillis = now;
                        session.sendPacket(33, emptyPayload);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}

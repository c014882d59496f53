package unnamed;

import android.os.SystemClock;

import kotlin.Unit;

/**
 * Modes 0 and 1 forward false and true to handleConnectionChange. Any other mode sends an empty
 * packet 33 on the active session, rate-limited.
 */
public final class TimedToggleTask implements ResultProvider {
    public final IxreDexManager controller;
    public final byte mode;

    public TimedToggleTask(IxreDexManager controller, byte mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override

    public final Object provide() {
        switch (this.mode) {
            case 0: {
                this.controller.handleConnectionChange(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.controller.handleConnectionChange(true);
                return Unit.INSTANCE;
            }
            default: {
                ScreenSession session;
                // The session is read under the controller lock, then used outside it, so it may
                // be replaced meanwhile.
                Object object = this.controller.lock;
                synchronized (object) {
                    session = this.controller.activeConnection;
                }

                // Sends packet 33 at most once every 300 ms.
                if (session != null) {
                    long l = SystemClock.elapsedRealtime();
                    if (l - session.lastReceivedMillis >= 300L) {
                        byte[] byArray = new byte[]{};
                        // The time is stamped before sendPacket runs, so a send that throws still
                        // holds off retries for 300 ms.
                        session.lastReceivedMillis = l;
                        session.sendPacket(33, byArray);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * One shared instance; read returns uptime milliseconds, which exclude deep sleep, as a boxed
 * Long.
 */
package unnamed;

import android.os.SystemClock;

/** The clock of the keyframe-request throttle: SystemClock.uptimeMillis(), boxed. */
public final class UptimeClock {
    public static final UptimeClock shared = new UptimeClock();

    public Object read() {
        return SystemClock.uptimeMillis();
    }
}

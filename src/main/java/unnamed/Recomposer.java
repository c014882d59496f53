/*
 * invalidate may be called from any thread. It posts one shared Runnable to the main looper, and a
 * flag stops further posts until that runnable starts. The runnable then recomposes every
 * registered host.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Recomposes the shown compositions when a state they may read changes: one pass per main-looper
 * turn, whatever thread the change came from.
 */
public abstract class Recomposer {
    static final ArrayList<ComposeHost> hosts = new ArrayList<>();
    private static Handler handler;
    private static boolean scheduled;

    private static final Runnable RECOMPOSE = new Runnable() {
        @Override
        public void run() {
            // Cleared before recomposing, so a change made during recomposition schedules another
            // pass.
            scheduled = false;
            // Iterating over a copy lets hosts register or unregister during recompose without
            // breaking the loop.
            for (ComposeHost host : new ArrayList<>(hosts)) {
                host.recompose();
            }
        }
    };

    public static synchronized void invalidate() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(RECOMPOSE);
    }

    static void register(ComposeHost host) {
        if (!hosts.contains(host)) {
            hosts.add(host);
        }
    }

    static void unregister(ComposeHost host) {
        hosts.remove(host);
    }
}

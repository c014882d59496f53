/*
 * Queues Runnables in updates, and flush runs every one that was queued before the call.
 */
package unnamed;

import java.util.ArrayList;

/** Collects view updates and applies them in one go. */
public final class ViewHelper {
    public final ArrayList<Runnable> updates = new ArrayList<>();

    public static void flush(ViewHelper helper) {
        // Copying and clearing first means updates queued while running go into a fresh list for
        // the next flush instead of breaking the loop.
        ArrayList<Runnable> updates = new ArrayList<>(helper.updates);
        helper.updates.clear();
        for (Runnable update : updates) {
            update.run();
        }
    }
}

/*
 * Keeps back callbacks in insertion order, and the newest enabled one wins.
 */
package unnamed;

import java.util.ArrayList;

/** Hands system back to the last added enabled callback; callbacks go when their activity is destroyed. */
public final class BackDispatcher {
    private final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public void addCallback(BackCallback callback, BaseActivity owner) {
        // Removing first means a callback added again moves to the end and gains priority instead
        // of appearing twice. Callbacks leave only through removeCallback or clear, which
        // BaseActivity calls on destroy.
        callbacks.remove(callback);
        callbacks.add(callback);
    }

    public void removeCallback(BackCallback callback) {
        callbacks.remove(callback);
    }

    /** True when a callback took the back press. */
    public boolean onBackPressed() {
        // Scans from newest to oldest, and stops at the first enabled callback, so only one runs
        // for a press.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }

    void clear() {
        callbacks.clear();
    }
}

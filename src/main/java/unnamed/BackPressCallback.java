/*
 * Handles back in the stream activity. It closes the manager's active session, if there is one,
 * and then finishes the activity.
 */
package unnamed;

import app.ixredex.android.stream.StreamActivity;

/** Back in the stream view (kind 2): the session stops, as with Stop in the notification, and the view closes. */
public final class BackPressCallback extends BackCallback {
    public final StreamActivity activity;
    public final byte kind;

    public BackPressCallback(StreamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        IxreDexManager manager = activity.getViewModel();
        ScreenSession session;
        // Reads the session under the manager's lock, but closes it after leaving the lock, so
        // close does not run while the lock is held.
        synchronized (manager.lock) {
            session = manager.activeConnection;
        }
        if (session != null) {
            // The text is the reason given for the close.
            session.close("Arr\u00eat\u00e9 sur la tablette", true, false);
        }
        activity.finish();
    }
}

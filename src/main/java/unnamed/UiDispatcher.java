/*
 * Holds only the lock and the callback list, so code touching frameCallbacks must synchronize on
 * lock.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

/** Runs work on the main thread and the frame callbacks of the next frame; lock guards frameCallbacks. */
public final class UiDispatcher {
    public final Object lock = new Object();
    public final ArrayList<Choreographer.FrameCallback> frameCallbacks = new ArrayList<>();
}

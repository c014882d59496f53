/*
 * Wraps the given Choreographer so frame timing can be passed around as one object.
 */
package unnamed;

import android.view.Choreographer;

/** The frame clock of the main thread's choreographer. */
public final class UiFrameClock {
    public final Choreographer choreographer;

    public UiFrameClock(Choreographer choreographer) {
        this.choreographer = choreographer;
    }
}

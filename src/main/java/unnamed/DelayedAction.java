/*
 * Function0 wrapper that the touch tracker schedules: invoke calls back into the same tracker and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The touch tracker's timed steps: kind 0 the long press, kind 1 one fling step. */
public final class DelayedAction implements Function0<Object> {
    public final TouchTracker tracker;
    public final byte kind;

    public DelayedAction(TouchTracker tracker, byte kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 0 selects the long press, and every other kind runs a fling step.
        if (kind == 0) {
            tracker.longPress();
        } else {
            tracker.flingStep();
        }
        return Unit.INSTANCE;
    }
}

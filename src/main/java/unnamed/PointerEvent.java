/*
 * Groups the changes of one event. The list is stored as passed in, not copied, so it is the
 * caller's list.
 */
package unnamed;

import java.util.List;

/** The pointer changes of one input event, with the platform event they came from. */
public final class PointerEvent {
    public final List changes;
    public final Object internalEvent;

    public PointerEvent(List changes, Object internalEvent) {
        this.changes = changes;
        this.internalEvent = internalEvent;
    }
}

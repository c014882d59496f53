/*
 * addHits records hit nodes for each pointer id. dispatch walks an event's changes, and when a
 * pointer lifts it drops that pointer's path and may click along it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Remembers, for each pointer id, the pointer nodes that its down hit, and hands them the later
 * changes of that pointer (Compose's HitPathTracker). A pointer that goes up over its nodes
 * without moving away clicks the innermost one.
 */
public final class HitPathTracker {
    private final HashMap<Long, ArrayList<Object>> paths = new HashMap<>();

    /**
     * A new down or an unknown id starts a fresh path; otherwise the hits are appended, so the
     * same node can appear twice.
     */
    public void addHits(long pointerId, HitBuffer hits, boolean newlyDown) {
        ArrayList<Object> path = paths.get(pointerId);
        if (path == null || newlyDown) {
            path = new ArrayList<>();
            paths.put(pointerId, path);
        }
        path.addAll(hits.items);
    }

    /** Returns true when some node received a change. */
    public boolean dispatch(EventHolder event, boolean isInBounds) {
        // The payload must be a LongMap of PointerChange values, or the casts throw.
        LongMap changes = (LongMap) event.payload;
        boolean dispatched = false;
        for (int i = 0; i < changes.size(); i++) {
            PointerChange change = (PointerChange) changes.valueAt(i);
            ArrayList<Object> path = paths.get(change.id);
            if (path == null || path.isEmpty()) {
                continue;
            }
            dispatched = true;
            // On lift the path is removed even when no click happens. Handlers are tried innermost
            // first, and the first that returns true consumes the change and ends the search.
            if (!change.down) {
                paths.remove(change.id);
                if (isInBounds && !change.isConsumed()) {
                    for (int j = path.size() - 1; j >= 0; j--) {
                        if (((PointerHandler) path.get(j)).onClick()) {
                            change.consume();
                            break;
                        }
                    }
                }
            }
        }
        return dispatched;
    }
}

/*
 * Collects hit pointer nodes in items; clear empties the list so it can be reused.
 */
package unnamed;

import java.util.ArrayList;

/** The pointer nodes a hit test found, outer first. */
public final class HitBuffer {
    public final ArrayList<Object> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }
}

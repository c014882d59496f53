/*
 * Gathers holders of remembered values in three collections while changes are applied: a list of
 * values entering, a set of those abandoned and a list of those forgotten. forgetting appends to
 * the last one in call order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Collects the values that enter and leave the composition while changes are applied; abandoning
 * holds what was remembered and may be dropped before it is told.
 */
public final class RememberManager {
    public final ArrayList<RememberObserverHolder> remembering = new ArrayList<>();
    public final HashSet<RememberObserverHolder> abandoning = new HashSet<>();
    public final ArrayList<RememberObserverHolder> forgotten = new ArrayList<>();

    public void forgetting(RememberObserverHolder holder) {
        forgotten.add(holder);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Collects the values that enter and leave the composition while changes are applied, then tells
 * them: abandoning holds what was remembered and may be dropped before it is told.
 */
public final class RememberManager {
    public final ArrayList<RememberObserverHolder> remembering = new ArrayList<>();
    public final HashSet<RememberObserverHolder> abandoning = new HashSet<>();
    public final ArrayList<RememberObserverHolder> forgotten = new ArrayList<>();

    public void forgetting(RememberObserverHolder holder) {
        forgotten.add(holder);
    }

    /** Tells the forgotten values, then the remembered ones. */
    public void dispatchRememberObservers() {
        for (int i = forgotten.size() - 1; i >= 0; i--) {
            abandoning.remove(forgotten.get(i));
            forgotten.get(i).wrapped.onForgotten();
        }
        for (RememberObserverHolder holder : remembering) {
            abandoning.remove(holder);
            holder.wrapped.onRemembered();
        }
        forgotten.clear();
        remembering.clear();
    }
}

/*
 * Holds the source list so that build can tell whether the edits changed anything.
 */
package unnamed;

import java.util.ArrayList;

/** A mutable copy of a PersistentList; build() gives the list back, the same one when unchanged. */
public final class PersistentListBuilder extends ArrayList {
    private final PersistentList base;

    public PersistentListBuilder(PersistentList base) {
        super(base);
        this.base = base;
    }

    public PersistentList build() {
        // Compares element by element, so edits that were undone before build still return base
        // rather than a copy.
        return equals(base) ? base : new PersistentList(toArray());
    }
}

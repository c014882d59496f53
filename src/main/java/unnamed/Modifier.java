/*
 * Chains are built with then, which drops the empty modifier; collectElements flattens a chain,
 * and a plain element adds only itself.
 */
package unnamed;

import java.util.List;

/** A modifier: an ordered chain of elements, outer first (Compose's Modifier). */
public interface Modifier {
    default Modifier then(Modifier other) {
        if (other == ModifierCompanion.Empty) {
            return this;
        }
        return new CombinedModifier(this, other);
    }

    /** Adds the elements of this chain to out, outer first. */
    default void collectElements(List<Modifier> out) {
        out.add(this);
    }
}

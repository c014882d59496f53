/*
 * A singleton empty modifier: then returns the other modifier, and it contributes no elements when
 * a chain is collected.
 */
package unnamed;

import java.util.List;

/** The empty modifier. */
public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion Empty = new ModifierCompanion();

    private ModifierCompanion() {
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public void collectElements(List<Modifier> out) {
    }
}

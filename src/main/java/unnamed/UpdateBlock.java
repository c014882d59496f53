/*
 * Composition restart lambda: invoke recomposes one settings function with the captured arguments,
 * casting first to a String or a SettingsState depending on kind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart blocks: kind 6 composes ChevronRow again, kind 7 SettingsScreen. */
public final class UpdateBlock implements Function2 {
    public final Object first;
    public final ResultProvider action;
    public final int changed;
    public final byte kind;

    public UpdateBlock(Object first, ResultProvider action, int changed, byte kind) {
        this.first = first;
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Any kind other than 6 takes the SettingsScreen path, so first must be a SettingsState
        // there; changed | 1 sets the lowest bit on each restart.
        if (kind == 6) {
            SettingsContent.ChevronRow((String) first, action, (Composer) composer, changed | 1);
        } else {
            SettingsContent.SettingsScreen((SettingsState) first, action, (Composer) composer, changed | 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Restarts LabeledValueRow with the label and value it captured, passing the composer from the
 * first argument; the second argument and kind are never read.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of LabeledValueRow (kind 1): composes it again with the same arguments. */
public final class LabeledRowUpdate implements Function2 {
    public final String label;
    public final String value;
    public final int changed;
    public final byte kind;

    public LabeledRowUpdate(String label, String value, int changed, byte kind) {
        this.label = label;
        this.value = value;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // changed | 1 always sets the lowest bit of the flags on a restart.
        SettingsContent.LabeledValueRow(label, value, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}

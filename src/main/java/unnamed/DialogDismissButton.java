/*
 * Composable cancel button: it remembers one CloseAction built from open and kind on first
 * composition and passes it to a button labelled with the cancel string.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;
import kotlin.jvm.functions.Function2;

/** The dismiss button of a settings dialog (kinds 0 and 1): Annuler closes it. */
public final class DialogDismissButton implements Function2 {
    public final ObservableValue open;
    public final byte kind;

    public DialogDismissButton(ObservableValue open, byte kind) {
        this.open = open;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Object action = c.rememberedValue();
        if (action == RememberSlots.Empty) {
            // The action is built once, so later changes to open or kind do not reach it.
            action = new CloseAction(open, kind);
            c.updateRememberedValue(action);
        }
        // The label is read from the composition's context on every composition.
        Buttons.button(((Context) c.consume(AndroidLocals.context)).getString(R.string.dialog_cancel), false, true, false, (ResultProvider) action,
                ModifierCompanion.Empty, c);
        return null;
    }
}

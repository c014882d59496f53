/*
 * Restart block for a dialog that captures every argument of Dispatch.showDialog. When invoked
 * with a composer, it calls showDialog again with those values and fresh changed flags, then
 * returns Unit. All captured fields are final, so each restart passes the same arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogUpdate implements Function2 {
    public final ResultProvider onDismiss;
    public final ActionRef confirmButton;
    public final Modifier modifier;
    public final ActionRef dismissButton;
    public final ActionRef title;
    public final ActionRef text;
    public final Object shape;
    public final long containerColor;
    public final long iconColor;
    public final long titleColor;
    public final long textColor;
    public final Object properties;

    /**
     * The trailing changed flags are not stored; the restart uses its own.
     */
    public DialogUpdate(ResultProvider onDismiss, ActionRef confirmButton, Modifier modifier, ActionRef dismissButton, ActionRef title, ActionRef text, Object shape, long containerColor, long iconColor, long titleColor, long textColor, Object properties, int changed) {
        this.onDismiss = onDismiss;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.dismissButton = dismissButton;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object currentComposer, Object ignored) {
        Composer composer = (Composer) currentComposer;
        // The flags come from a fixed constant run through ComposeOps.updateChangedFlags, not from
        // the constructor's changed argument.
        int changed = ComposeOps.updateChangedFlags(1772599);
        Dispatch.showDialog(this.onDismiss, this.confirmButton, this.modifier, this.dismissButton, this.title, this.text, this.shape, this.containerColor, this.iconColor, this.titleColor, this.textColor, this.properties, composer, changed);
        return Unit.INSTANCE;
    }
}

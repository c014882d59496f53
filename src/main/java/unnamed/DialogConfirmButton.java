/*
 * Composable confirm button shared by two dialogs, where the constructor chosen and the kind
 * decide what the generic fields hold. On first composition it builds one SettingsAction and
 * stores it in the composer's remember slot. Later recompositions reuse that action, so they keep
 * the field values from the first run.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;
import kotlin.jvm.functions.Function2;

/**
 * The confirm button of a settings dialog. Licence dialog: Désactiver closes it and deactivates
 * the licence. Kind 4, trusted Macs dialog: Oublier forgets them and closes it.
 */
public final class DialogConfirmButton implements Function2 {
    public final Object target;
    public final Object argument;
    public final ObservableValue open;
    public final Object extra;
    public final byte kind;

    public DialogConfirmButton(TaskScope scope, SettingsState state, ObservableValue open) {
        this.target = scope;
        this.argument = state;
        this.open = open;
        this.extra = null;
        // Any kind other than 4 takes the licence path in invoke.
        this.kind = 0;
    }

    public DialogConfirmButton(PreferencesManager preferences, ObservableValue open, DeviceCount deviceCount, byte kind) {
        this.target = preferences;
        this.argument = deviceCount;
        this.open = open;
        this.extra = null;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Object action = c.rememberedValue();
        // Empty marks a slot not yet filled, which means the first composition at this position.
        if (action == RememberSlots.Empty) {
            action = kind == 4 ? new SettingsAction(target, argument, open, (byte) 4)
                    : new SettingsAction(target, new LicenseTask(((SettingsState) argument).license, null, null, (byte) 1), open, (byte) 3);
            c.updateRememberedValue(action);
        }
        // The label follows the same kind test as the action.
        int label = kind == 4 ? R.string.devices_forget_confirm : R.string.license_deactivate;
        // The text comes from the context read out of the composition.
        Buttons.button(((Context) c.consume(AndroidLocals.context)).getString(label), false, true, false, (ResultProvider) action,
                ModifierCompanion.Empty, c);
        return null;
    }
}

/*
 * Composable body run on each recomposition. It reads the field's text, decides whether saving is
 * allowed, and wires one SettingsAction of kind 0 to both the field's keyboard action and the save
 * button. The stored value is compared here but never written.
 */
package unnamed;

import app.ixredex.android.R;

import kotlin.jvm.functions.Function3;

/** The tablet section: the name the Mac sees, edited in a field and stored by Enregistrer or the keyboard's Done. */
public final class DeviceSettingsContent implements Function3<Object, Object, Object, Object> {
    public final ObservableValue input;
    public final PreferencesManager preferences;
    public final KeyboardController keyboard;
    public final ObservableValue stored;

    public DeviceSettingsContent(ObservableValue input, PreferencesManager preferences, KeyboardController keyboard, ObservableValue stored) {
        this.input = input;
        this.preferences = preferences;
        this.keyboard = keyboard;
        this.stored = stored;
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The text is trimmed first, so "  Tab  " against a stored "Tab" counts as unchanged, and
        // spaces alone count as empty.
        String name = ((String) input.getValue()).trim();
        // Saving is allowed only for a non-empty name that differs from the stored one.
        boolean canSave = !name.isEmpty() && !name.equals(stored.getValue());
        // Made anew each time: the field's state is replaced when the stored name changes.
        SettingsAction save = new SettingsAction(preferences, input, keyboard, (byte) 0);
        // When saving is not allowed, the field gets null instead of the action.
        TextFields.textField(input, InsetsCompat.stringResource(R.string.settings_device_name, c), true, canSave ? save : null,
                SizeModifiers.FillHorizontal, c);
        // An 8-unit gap separates the field from the button.
        Spacers.Spacer(c, SizeModifiers.height(ModifierCompanion.Empty, 8));
        Buttons.button(InsetsCompat.stringResource(R.string.settings_save, c), true, canSave, false, save, ModifierCompanion.Empty, c);
        // Returns null rather than Unit.
        return null;
    }
}

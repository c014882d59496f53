/*
 * Runs one settings click action, chosen by kind, on the objects held in target, argument and
 * extra, whose types depend on the kind. provide performs the action and always returns Kotlin's
 * Unit, so the object can stand where a Unit-returning callback is expected.
 */
package unnamed;

import android.content.Context;

/**
 * The settings' click actions, by kind. 0: stores the edited device name and hides the
 * keyboard. 1: flips the stream statistics. 2: sets a state to true (opens a dialog). 3: starts
 * a licence task. 4: forgets the trusted Macs and closes their dialog. 5: opens a link.
 */
public final class SettingsAction implements ResultProvider {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final byte kind;

    public SettingsAction(Object target, Object argument, Object extra, byte kind) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object provide() {
        // Each case casts the fields to the types it needs, so a kind paired with the wrong fields
        // throws ClassCastException only when the action runs.
        switch (kind) {
            case 0:
                ((PreferencesManager) target).setDeviceName(((String) ((ObservableValue) argument).getValue()).trim());
                if (extra != null) {
                    ((KeyboardController) extra).hide();
                }
                break;
            case 1:
                ((PreferencesManager) target).setShowStats(!Boolean.TRUE.equals(((ObservableValue) argument).getValue()));
                break;
            case 2:
                ((ObservableValue) target).setValue(Boolean.TRUE);
                break;
            case 3:
                Dispatch.launch((TaskScope) target, null, (LicenseTask) argument, 3);
                if (extra != null) {
                    ((ObservableValue) extra).setValue(Boolean.FALSE);
                }
                break;
            case 4:
                ((PreferencesManager) target).forgetTrustedDevices();
                ((DeviceCount) argument).setValue(0);
                ((ObservableValue) extra).setValue(Boolean.FALSE);
                break;
            // Every kind above 4, and any negative kind, opens a link.
            default:
                SettingsContent.openUrl((Context) target, (String) argument);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

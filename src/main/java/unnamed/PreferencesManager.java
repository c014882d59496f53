/*
 * Gathers the manager, the stored settings and the trusted device store. Name changes are passed
 * to the manager, and the statistics switch is written to preferences. The two flows are the
 * manager's own, taken once at construction.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.StateFlow;

/** The settings role of the app graph: device name, stream statistics, trusted Macs. */
public final class PreferencesManager {
    public final IxreDexManager manager;
    public final PreferenceStore settings;
    public final TrustedDeviceStore trustedDevices;
    public final StateFlow showStatsFlow;
    public final StateFlow deviceNameFlow;

    public PreferencesManager(IxreDexManager manager, PreferenceStore settings, TrustedDeviceStore trustedDevices) {
        this.manager = manager;
        this.settings = settings;
        this.trustedDevices = trustedDevices;
        this.showStatsFlow = manager.showStatsFlow;
        this.deviceNameFlow = manager.deviceNameFlow;
    }

    public void setDeviceName(String name) {
        manager.setDeviceName(name);
    }

    public void setShowStats(boolean show) {
        ((SharedPreferences) settings.store).edit().putBoolean("showStats", show).apply();
        // The preference is written before the state is set, so the saved value is already in
        // place when observers of the state react.
        manager.showStatsState.setValue(show);
    }

    /** Forgets every trusted Mac: each must be accepted with its code again. */
    public void forgetTrustedDevices() {
        // The clear and the save both happen under the store's lock, so no other change made under
        // that lock can land between them. The cast requires devices to be a LinkedHashMap.
        synchronized (trustedDevices.lock) {
            ((LinkedHashMap) trustedDevices.devices).clear();
            trustedDevices.saveTrustedDevices();
        }
    }
}

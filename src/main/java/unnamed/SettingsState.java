/*
 * Bundles the three stores the settings screen reads and writes: preferences, licence and trusted
 * devices, each fixed when the state is made.
 */
package unnamed;

/** What the settings screen works on. */
public final class SettingsState {
    public final PreferencesManager preferences;
    public final LicenseManager license;
    public final TrustedDeviceStore trustedDevices;

    public SettingsState(PreferencesManager preferences, LicenseManager license, TrustedDeviceStore trustedDevices) {
        this.preferences = preferences;
        this.license = license;
        this.trustedDevices = trustedDevices;
    }
}

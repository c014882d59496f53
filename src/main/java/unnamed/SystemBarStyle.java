/*
 * Picks a bar's scrim colour: isDark asks the detector about the resources, and scrim returns the
 * dark or light colour for that answer.
 */
package unnamed;

import android.content.res.Resources;

/** The scrim colours of one system bar, and how to tell whether the app is in dark mode. */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeDetector detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, DarkModeDetector detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public boolean isDark(Resources resources) {
        // The result is cast to Boolean and unboxed, so any other return type throws.
        return (Boolean) detectDarkMode.invoke(resources);
    }

    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}

/*
 * Applies edge-to-edge styling to a window. Content is laid out behind the system bars, both bars
 * become transparent, contrast handling is applied, and each bar's icon appearance is set from
 * whether that bar is dark.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;

public class SystemBarStyler extends EdgeToEdgeBase {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // getClass() throws NullPointerException at once if any argument is null.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        // With false, the window no longer insets content for the bars, so the app draws behind
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowContrast.status(window);
        WindowContrast.navigation(window);
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(view);
        // Three controller variants: API 35 and above, API 30 to 34, and older releases; the byte
        // argument selects the InsetsControllerImpl variant.
        InsetsController controller = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, keyboardController, (byte) 1) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerImpl(window, keyboardController, (byte) 1) : new InsetsControllerImpl(window, keyboardController, (byte) 0);
        // A light appearance is requested only when the bar is not dark: statusBarIsDark false
        // gives setAppearanceLightStatusBars(true).
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}

package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarStyler extends gy {
    @Override
    public void b(lh1 statusBarStyle, lh1 navigationBarStyle, Window window, View view, boolean statusBarContrastEnforced, boolean navigationBarContrastEnforced) {
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        vc1.r(window, false);
        // A color of 0 has zero alpha, so both bars are fully transparent.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        s3.s(window);
        s3.x(window);
        n41 keyboardController = new n41(view);
        // Three controller variants: API 35 and above, API 30 to 34, and older releases; the byte
        // argument selects the st1 variant.
        ad1 windowInsetsControllerCompat = Build.VERSION.SDK_INT >= 35 ? new tt1(window, keyboardController, (byte) 1) : Build.VERSION.SDK_INT >= 30 ? new st1(window, keyboardController, (byte) 1) : new st1(window, keyboardController, (byte) 0);
        // Both flags are passed inverted.
        windowInsetsControllerCompat.o(!statusBarContrastEnforced);
        windowInsetsControllerCompat.n(!navigationBarContrastEnforced);
    }
}

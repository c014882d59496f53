/*
 * Static pass-throughs to platform window and insets APIs. Each one forwards its arguments
 * unchanged and returns the platform result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static Context createWindowContext(Context context) {
        // An application window, with a null options bundle.
        return context.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION, null);
    }

    /**
     * lower and upper become the lower and upper bounds of the animation, in that order.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Has no effect.
     */
    public static void doNothing() {
    }

    /**
     * Sets insets for the types in typeMask on the builder, which the caller still has to build.
     */
    public static void setInsetsOn(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}

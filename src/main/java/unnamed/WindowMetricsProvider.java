/*
 * Reads the current window bounds and density from WindowManager's current window metrics. A UI
 * context uses its own WindowManager, while any other context goes through the application
 * context's. densityOf always asks the given context directly. INSTANCE and UI_INSTANCE are
 * separate objects that behave the same way.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsProvider implements DensityCompatHelper, WindowMetricsCompatHelper {
   public static final WindowMetricsProvider INSTANCE = new WindowMetricsProvider();
   public static final WindowMetricsProvider UI_INSTANCE = new WindowMetricsProvider();

   @Override
   public WindowMetricsCompat currentMetrics(ContextWrapper wrapper, DensityCompatHelper densityHelper) {
      WindowManager windowManager;
      if (wrapper.isUiContext()) {
         windowManager = wrapper.getSystemService(WindowManager.class);
      } else {
         windowManager = wrapper.getApplicationContext().getSystemService(WindowManager.class);
      }

      // getCurrentWindowMetrics is called twice, once for the bounds and once for the density, and
      // densityHelper is not used.
      return new WindowMetricsCompat(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), windowManager.getCurrentWindowMetrics().getDensity());
   }

   @Override
   public float densityOf(Context context) {
      return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
   }
}

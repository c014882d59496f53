/*
 * Reads the current metrics through a context wrapper and a density helper.
 */
package unnamed;

import android.content.ContextWrapper;

/** The current window metrics of a context. */
public interface WindowMetricsCompatHelper {
    WindowMetricsCompat currentMetrics(ContextWrapper wrapper, DensityCompatHelper densityHelper);
}

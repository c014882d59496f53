/*
 * A single lookup from a context to its window's density.
 */
package unnamed;

import android.content.Context;

/** The display density that a context's window uses. */
public interface DensityCompatHelper {
    float densityOf(Context context);
}

/*
 * Supplies an activity's window bounds as a Rect, with a shared default provider.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowRectProvider {
    public static final BoundsHelper DEFAULT_PROVIDER = BoundsHelper.INSTANCE;

    Rect getBounds(Activity activity);
}

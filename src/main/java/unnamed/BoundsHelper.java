/*
 * Reports the activity's window bounds: the current window metrics on API 30 and later, and the
 * default display's size before that.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

/** The activity's current window bounds, from the window metrics (API 30) or the display. */
public final class BoundsHelper implements WindowRectProvider {
    public static final BoundsHelper INSTANCE = new BoundsHelper();

    @Override
    public Rect getBounds(Activity activity) {
        // The branch is chosen at run time, so both paths must stay: getCurrentWindowMetrics does
        // not exist below API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        Rect bounds = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(bounds);
        return bounds;
    }
}

package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Supplies the window bounds for an activity.
 */
public interface WindowRectProvider {
    public static final ze DEFAULT_PROVIDER = ze.a;

    Rect getBounds(Activity activity);
}

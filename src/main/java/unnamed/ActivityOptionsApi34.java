/*
 * Static wrapper for an ActivityOptions setter added in API 34. Callers must check for API 34 or
 * higher, since both the method and its constant are missing below that level.
 */
package unnamed;

import android.app.ActivityOptions;

/** ActivityOptions calls of API 34. */
public abstract class ActivityOptionsApi34 {
    /** Lets a pending intent sent with options start its activity from the background. */
    public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}

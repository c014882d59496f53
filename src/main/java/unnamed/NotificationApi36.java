/*
 * Calls an API 36 builder method through reflection, logging and carrying on when it is missing.
 */
package unnamed;

import android.app.Notification;
import android.util.Log;

/** Notification calls that need API 36, which the SDK compiled against lacks: made by reflection. */
public final class NotificationApi36 {

    private NotificationApi36() {
    }

    /** The stream's notification asks for no promoted ongoing display. */
    public static void applyBuilderApi36(Notification.Builder builder) {
        try {
            // On platforms without the method, getMethod throws; that or any invocation failure is
            // logged and the builder is left as it was.
            Notification.Builder.class.getMethod("setRequestPromotedOngoing", boolean.class).invoke(builder, false);
        } catch (ReflectiveOperationException e) {
            Log.w("IxreDex", "setRequestPromotedOngoing unavailable", e);
        }
    }
}

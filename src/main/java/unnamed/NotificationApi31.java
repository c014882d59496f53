/*
 * Helpers for API 31: actions that need no unlock, and an immediate foreground-service
 * notification.
 */
package unnamed;

import android.app.Notification;

/** Notification calls that need API 31. */
public final class NotificationApi31 {

    private NotificationApi31() {
    }

    public static void applyActionApi31(Notification.Action.Builder builder) {
        // Running the action does not require the device to be unlocked.
        builder.setAuthenticationRequired(false);
    }

    /** The notification shows at once instead of after the platform's grace period. */
    public static void applyBuilderApi31(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }
}

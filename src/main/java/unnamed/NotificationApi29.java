/*
 * Helpers for API 29 builder options, and for starting the service in the foreground with a
 * service type.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

/** Notification and foreground-service calls that need API 29 (and 34). */
public final class NotificationApi29 {

    private NotificationApi29() {
    }

    public static void applyActionApi29(Notification.Action.Builder builder) {
        // Actions built here are never contextual.
        builder.setContextual(false);
    }

    public static void applyBuilderExtensions(Notification.Builder builder) {
        // Lets the system add its own contextual actions to the notification.
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void applyBuilderFlags(Notification.Builder builder) {
        // Clears any bubble metadata on the builder.
        builder.setBubbleMetadata(null);
    }

    /** The stream's notification always has id 1. */
    public static void startForegroundApi29(Service service, Notification notification, int type) {
        // The three-argument startForeground, which takes a foreground service type mask, needs
        // API 29.
        service.startForeground(1, notification, type);
    }

    public static void startForegroundApi34(Service service, Notification notification, int type) {
        // Makes the same call as startForegroundApi29, reached under the API 34 name.
        service.startForeground(1, notification, type);
    }
}

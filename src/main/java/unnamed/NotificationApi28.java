/*
 * Helpers that keep the API 28 calls in their own class; callers must check the API level first.
 * getResPackage casts its argument to Icon.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

/** Notification calls that need API 28. */
public final class NotificationApi28 {

    private NotificationApi28() {
    }

    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static void applyActionApi28(Notification.Action.Builder builder) {
        // The action is marked as having no semantic meaning.
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}

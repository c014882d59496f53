/*
 * Carries a notification action built from just a title and a pending intent; the constructor
 * fixes the rest: no icon, generated replies allowed, an empty extras bundle and
 * showsUserInterface true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/** A notification action: a title and what it sends, without an icon. */
public final class StreamAction {
    public final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean allowGeneratedReplies;
    public final Bundle extras;
    public final boolean showsUserInterface;

    public StreamAction(CharSequence title, PendingIntent actionIntent) {
        this.icon = null;
        this.title = title;
        this.actionIntent = actionIntent;
        this.allowGeneratedReplies = true;
        this.extras = new Bundle();
        this.showsUserInterface = true;
    }
}

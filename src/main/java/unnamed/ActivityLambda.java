/*
 * A Function0 whose kind picks the work. Kind 0 returns the application's manager from
 * AppContainer. Any other kind sets the cursor view's visibleUntil to 0 and redraws it, and does
 * nothing when there is no cursor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ixredex.android.stream.StreamActivity;

/**
 * The stream view's small functions: kind 0 gives the app's IxreDexManager, kind 1 (after the
 * touch tracker's reset) hides the local cursor.
 */
public final class ActivityLambda implements Function0<Object> {
    public final StreamActivity activity;
    public final byte kind;

    public ActivityLambda(StreamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 takes the cursor path, not only kind 1.
        if (kind == 0) {
            return AppContainer.of(activity).ixreDexManager;
        }
        CursorView cursor = activity.cursor;
        if (cursor != null) {
            cursor.visibleUntil = 0L;
            cursor.invalidate();
        }
        return Unit.INSTANCE;
    }
}

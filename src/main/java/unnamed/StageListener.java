/*
 * Routes stream-view callbacks into StreamActivity: a hit moves its cursor, and a control
 * message's hint either fills and shows the hint view or hides it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ixredex.android.stream.StreamActivity;

/**
 * The stream view's listeners: kind 0 shows the Mac's control messages (a hint, or none), kind 1
 * shows the local cursor where a finger goes down.
 */
public final class StageListener {
    public final StreamActivity activity;
    public final byte kind;

    public StageListener(StreamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onHit(Object hit) {
        activity.showCursorAt((HitResult) hit);
    }

    public void onControl(ControlMessage message) {
        TextView hint = activity.hintView;
        String text = message.hint;
        // Null and empty hints both hide the view with GONE, so it takes no layout space;
        // otherwise the text is set before the view is shown.
        if (text == null || text.isEmpty()) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setText(text);
            hint.setVisibility(View.VISIBLE);
        }
    }
}

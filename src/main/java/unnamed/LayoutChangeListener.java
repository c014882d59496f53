/*
 * Reacts to a view's layout changes by comparing its new width and height with activity.viewSize.
 * Only a real size change stores the new size and posts ConfigChangeRunnable to the main handler,
 * so a move alone does nothing.
 */
package unnamed;

import android.view.View;

import app.ixredex.android.stream.StreamActivity;

/** Watches the stream view's size; a new size is handled as a configuration change. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final StreamActivity activity;

    public LayoutChangeListener(StreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        PairValue size = new PairValue(right - left, bottom - top);
        PairValue last = activity.viewSize;
        // The boxed sizes are compared with equals, not ==.
        if (!size.first.equals(last.first) || !size.second.equals(last.second)) {
            activity.viewSize = size;
            activity.mainHandler.post(new ConfigChangeRunnable(activity, (byte) 0));
        }
    }
}

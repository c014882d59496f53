/*
 * Keeps the cursor and two overlays aligned with the picture. The new rect is copied into the
 * cursor view, which is redrawn, and margins are worked out from the root's size and the rect so
 * the watermark and stats sit inset inside the picture.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.ixredex.android.stream.StreamActivity;

/**
 * Told where the picture lies in the stage (kind 2): the cursor draws in that rect, and the
 * watermark and the stats stay inside the picture, inset from its corners.
 */
public final class ContentRectListener {
    public final StreamActivity activity;
    public final FrameLayout root;
    public final int inset;
    public final byte kind;

    public ContentRectListener(StreamActivity activity, FrameLayout root, int inset, byte kind) {
        this.activity = activity;
        this.root = root;
        this.inset = inset;
        this.kind = kind;
    }

    public void onContentRectChanged(Rect rect) {
        CursorView cursor = activity.cursor;
        cursor.contentRect.set(rect);
        cursor.invalidate();
        // Example: root width 1000, rect.right 900, inset 16 gives an end margin of 116, putting
        // both views 16 pixels inside the picture's right edge.
        int end = root.getWidth() - rect.right + inset;
        // The watermark sits in the bottom-end corner, the stats in the top-end corner.
        setMargins(activity.watermarkView, inset, end, root.getHeight() - rect.bottom + inset);
        setMargins(activity.statsView, rect.top + inset, end, inset);
    }

    private void setMargins(View view, int top, int end, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Layout params are set only when a margin differs, since setLayoutParams requests a new
        // layout.
        if (params.topMargin != top || params.getMarginEnd() != end || params.bottomMargin != bottom) {
            params.topMargin = top;
            params.bottomMargin = bottom;
            params.setMarginEnd(end);
            view.setLayoutParams(params);
        }
    }
}

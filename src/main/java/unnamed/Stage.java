/*
 * Lays out a single video surface inside a frame and keeps track of where the picture lands.
 * setPictureSize stores the picture's size and asks for a new layout. onMeasure then shrinks the
 * surface to that aspect ratio, and onLayout copies the surface's bounds into contentRect and
 * tells the listener of any change. hitTest maps view points to picture coordinates from 0 to 1
 * through contentRect, so it gives null until a layout has produced a non-empty rect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Holds the video surface, centred at the picture's aspect ratio, and maps view points to picture
 * coordinates from 0 to 1.
 */
public final class Stage extends FrameLayout {
    public final SurfaceView surface;
    /** Where the picture is, in this view's coordinates. */
    public final Rect contentRect = new Rect();
    public int pictureWidth;
    public int pictureHeight;
    public ContentRectListener onContentRectChanged;

    public Stage(Context context, SurfaceView surface) {
        super(context);
        this.surface = surface;
        // -1 is MATCH_PARENT for both sides, and centre gravity keeps a fitted surface in the
        // middle of the stage.
        addView(surface, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
    }

    /** The picture's size as (width, height), or null: the surface then fills the stage. */
    public void setPictureSize(PairValue size) {
        // A null size stores 0 by 0, which onMeasure treats as having no aspect ratio.
        int width = size != null ? ((Number) size.first).intValue() : 0;
        int height = size != null ? ((Number) size.second).intValue() : 0;
        // A layout is requested only on a real change, so setting the same size again costs
        // nothing.
        if (width != pictureWidth || height != pictureHeight) {
            pictureWidth = width;
            pictureHeight = height;
            requestLayout();
        }
    }

    public void setOnContentRectChanged(ContentRectListener listener) {
        this.onContentRectChanged = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Any zero side, whether of the picture or the stage, skips fitting, and the surface takes
        // the stage's full measured size.
        if (pictureWidth > 0 && pictureHeight > 0 && width > 0 && height > 0) {
            // Aspect fit: the side that limits the scale fills the stage.
            if ((long) width * pictureHeight > (long) height * pictureWidth) {
                width = (int) ((long) height * pictureWidth / pictureHeight);
            } else {
                height = (int) ((long) width * pictureHeight / pictureWidth);
            }
        }
        // The surface is measured exactly at the fitted size, while the stage keeps the size its
        // superclass measured.
        surface.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are the surface's bounds after the superclass has placed it by gravity.
        Rect rect = new Rect(surface.getLeft(), surface.getTop(), surface.getRight(), surface.getBottom());
        if (!rect.equals(contentRect)) {
            contentRect.set(rect);
            ContentRectListener listener = onContentRectChanged;
            if (listener != null) {
                // The listener gets a copy, so changing it cannot alter contentRect.
                listener.onContentRectChanged(new Rect(rect));
            }
        }
    }

    /**
     * The picture point under (x, y), or null outside the picture; with clamp, a point outside is
     * moved to the nearest edge instead.
     */
    public HitResult hitTest(float x, float y, boolean clamp) {
        Rect rect = contentRect;
        if (rect.isEmpty()) {
            return null;
        }
        // Example: with contentRect from x 100 to 900, a point at x 500 gives (500 - 100) / 800 =
        // 0.5.
        double px = (x - rect.left) / (double) rect.width();
        double py = (y - rect.top) / (double) rect.height();
        if (px < 0.0 || px > 1.0 || py < 0.0 || py > 1.0) {
            if (!clamp) {
                return null;
            }
            // Each axis is clamped into 0 to 1 on its own, e.g. -0.2 becomes 0 while the other
            // axis keeps its value.
            px = Math.min(Math.max(px, 0.0), 1.0);
            py = Math.min(Math.max(py, 0.0), 1.0);
        }
        return new HitResult(px, py);
    }
}

/*
 * Draws a white dot with a dark outline at position, mapped from fractions into contentRect. It
 * draws only while active, with a position set, a non-empty rect, and an uptime clock before
 * visibleUntil; setActive redraws only when the flag flips.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/** The local pointer over the picture: drawn at position while active and until visibleUntil. */
public final class CursorView extends View {
    public HitResult position;
    public long visibleUntil;
    public boolean active;
    /** The picture's rect, the same in this view as in the stage. */
    public final Rect contentRect = new Rect();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CursorView(Context context) {
        super(context);
        fill.setColor(Color.WHITE);
        outline.setColor(Color.argb(200, 0, 0, 0));
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(1.5f * context.getResources().getDisplayMetrics().density);
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        HitResult point = position;
        // visibleUntil is compared with the uptime clock only when a draw happens.
        if (!active || point == null || contentRect.isEmpty() || SystemClock.uptimeMillis() >= visibleUntil) {
            return;
        }
        // Example: rect left 100, width 800, point.x 0.5 puts the dot at x 500.
        float x = (float) (contentRect.left + point.x * contentRect.width());
        float y = (float) (contentRect.top + point.y * contentRect.height());
        float radius = 6.0f * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, radius, fill);
        // The outline, a 1.5dp stroke set in the constructor, is drawn over the fill so its edge
        // stays visible.
        canvas.drawCircle(x, y, radius, outline);
    }
}

/*
 * Draws a 270-degree arc inside the node, then asks the host view to draw again on the next
 * animation frame, so the arc keeps turning for as long as it is drawn.
 */
package unnamed;

import android.graphics.RectF;
import android.os.SystemClock;

/** A turning arc: the busy indicator. */
public final class ProgressDrawer implements NodeDrawer {
    public final long color;

    public ProgressDrawer(long color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, NodeCoordinator coordinator) {
        DrawContext paint = new DrawContext();
        paint.setColor(color);
        paint.setStyle(1);
        float stroke = coordinator.width / 10.0f;
        paint.setStrokeWidth(stroke);
        // Makes one full turn per second: 1000 ms times 0.36 gives 360 degrees, and at 250 ms the
        // arc starts at 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        canvas.nativeCanvas.drawArc(new RectF(stroke, stroke, coordinator.width - stroke, coordinator.height - stroke), start, 270, false, paint.paint);
        SortableNode node = coordinator.ownerNode;
        if (node.owner != null && node.owner.host != null) {
            node.owner.host.postInvalidateOnAnimation();
        }
    }
}

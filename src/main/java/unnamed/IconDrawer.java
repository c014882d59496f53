/*
 * Scales each icon path from the viewport to the coordinator's size and paints it with the tint or
 * with the path's own fill.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** Draws a vector icon scaled to its node, every path in the tint. */
public final class IconDrawer implements NodeDrawer {
    public final VectorIcon icon;
    public final long tint;

    public IconDrawer(VectorIcon icon, long tint) {
        this.icon = icon;
        this.tint = tint;
    }

    @Override
    public void draw(Canvas canvas, NodeCoordinator coordinator) {
        Matrix matrix = new Matrix();
        // For example, a viewport of 24 on a node 48 pixels wide scales by 2.
        matrix.setScale(coordinator.width / icon.viewportWidth, coordinator.height / icon.viewportHeight);
        DrawContext paint = new DrawContext();
        for (int i = 0; i < icon.paths.size(); i++) {
            // The tint replaces the fill colour, as an SrcIn colour filter does.
            paint.setColor(ColorUtils.isSpecified(tint) ? tint : icon.fills.get(i).color);
            // The path is copied before it is transformed, so the icon's stored path stays in
            // viewport units for the next draw.
            Path path = new Path(icon.paths.get(i));
            path.transform(matrix);
            canvas.drawPath(path, paint);
        }
    }
}

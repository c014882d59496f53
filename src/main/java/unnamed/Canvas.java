/*
 * Wraps an android.graphics.Canvas. Each call passes through to the native canvas, and the
 * DrawContext arguments are unwrapped to their Paint.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** The canvas layout nodes draw on: an android.graphics.Canvas. */
public final class Canvas {
    public final android.graphics.Canvas nativeCanvas;

    public Canvas(android.graphics.Canvas nativeCanvas) {
        this.nativeCanvas = nativeCanvas;
    }

    /**
     * save and restore must be paired, or the later clips and transforms leak into what is drawn
     * next.
     */
    public void save() {
        nativeCanvas.save();
    }

    public void restore() {
        nativeCanvas.restore();
    }

    public void translate(float dx, float dy) {
        nativeCanvas.translate(dx, dy);
    }

    public void rotate(float degrees) {
        nativeCanvas.rotate(degrees);
    }

    public void scale(float sx, float sy) {
        nativeCanvas.scale(sx, sy);
    }

    public void clipRect(float left, float top, float right, float bottom) {
        nativeCanvas.clipRect(left, top, right, bottom);
    }

    public void drawRect(float left, float top, float right, float bottom, DrawContext paint) {
        nativeCanvas.drawRect(left, top, right, bottom, paint.paint);
    }

    public void drawRoundRect(float left, float top, float right, float bottom, float radius, DrawContext paint) {
        // A new RectF is made on every call, and the same radius is used for both x and y.
        nativeCanvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, paint.paint);
    }

    public void drawCircle(float cx, float cy, float radius, DrawContext paint) {
        nativeCanvas.drawCircle(cx, cy, radius, paint.paint);
    }

    public void drawPath(Path path, DrawContext paint) {
        nativeCanvas.drawPath(path, paint.paint);
    }
}

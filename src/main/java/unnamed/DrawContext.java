/*
 * Thin wrapper over one anti-aliased Paint: each setter converts its argument and forwards it, and
 * the shader is also kept in a field.
 */
package unnamed;

import android.graphics.Paint;

/** A paint; colours are packed longs (ColorUtils). Style 0 fills, 1 strokes. */
public final class DrawContext {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(long color) {
        paint.setColor(ColorUtils.toArgb(color));
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setStyle(int style) {
        // Any value other than 1 fills.
        paint.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }


    /** The shader the paint draws with, or null. */
    public Object shader;

    public void setShader(android.graphics.Shader shader) {
        // The field keeps the same reference the paint now uses.
        this.shader = shader;
        paint.setShader(shader);
    }

    /**
     * The fraction scales to 0–255 and rounds, so 0.5 gives 128, and out-of-range fractions are
     * not clamped here; a later setColor replaces this alpha with the colour's own.
     */
    public void setAlpha(float alpha) {
        paint.setAlpha(Math.round(alpha * 255.0f));
    }
}

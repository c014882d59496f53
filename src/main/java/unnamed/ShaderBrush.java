/*
 * Fills with a shader that subclasses build for a given size, and applies it to the draw context's
 * paint. applyTo first brings the cache in line with the size, then clears the paint colour, sets
 * the shader and sets the alpha, each only when the paint differs. cachedShader and cachedSize
 * change together, so the cache counts as hit only when there is a holder and the sizes match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Caches one shader per size and rebuilds it only when the size changes.
 */
public abstract class ShaderBrush
extends Brush {
    /**
     * Null until a shader is first built, and again after an unspecified size.
     */
    public ValueRef cachedShader;
    // Unspecified size marker.
    public long cachedSize = Size.UNSPECIFIED;

    /**
     * Called only when no shader is cached or the size has changed, never for an unspecified size.
     */
    public abstract Shader createShader(long size);

    @Override

    public final void applyTo(float alpha, long size, DrawContext drawContext) {
        Paint paint = drawContext.paint;
        ValueRef shaderHolder = this.cachedShader;
        // On a hit the existing holder and its shader are used unchanged.
        if (shaderHolder == null || !Size.sizeEquals(this.cachedSize, size)) {
            // An unspecified size drops the cache, so the paint's shader is cleared below.
            if (Size.isUnspecified(size)) {
                this.cachedShader = null;
                this.cachedSize = Size.UNSPECIFIED;
                shaderHolder = null;
            } else {
                shaderHolder = this.cachedShader;
                if (shaderHolder == null) {
                    // The holder is reused across sizes. Only its value is replaced.
                    shaderHolder = new ValueRef((byte)10, false);
                    this.cachedShader = shaderHolder;
                }
                shaderHolder.value = this.createShader(size);
                this.cachedShader = shaderHolder;
                this.cachedSize = size;
            }
        }
        long paintColor = ColorUtils.of(paint.getColor());
        long unspecified = ColorUtils.UNSPECIFIED;
        // The paint color is reset to UNSPECIFIED whenever it differs.
        if (!ColorUtils.isEqual(paintColor, unspecified)) {
            drawContext.setColor(unspecified);
        }
        Shader currentShader = (Shader)drawContext.shader;
        Shader shader = shaderHolder == null ? null : (Shader)shaderHolder.value;
        // Comparing first keeps an unchanged shader from being set on the paint again.
        if (!Intrinsics.areEqual(currentShader, shader)) {
            drawContext.setShader(shader);
        }
        // Paint alpha is quantised. For example, 128/255 = 0.50196, so an alpha of 0.5f calls
        // setAlpha every time.
        if ((float)paint.getAlpha() / 255.0f == alpha) {
            return;
        }
        drawContext.setAlpha(alpha);
    }
}

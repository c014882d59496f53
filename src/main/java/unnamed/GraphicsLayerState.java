/*
 * A mutable set of graphics layer properties that records which of them changed. Each setter
 * compares the old and new values, and only when they differ does it store the value and OR a bit
 * into changedFlags. reset restores every default and then clears changedFlags. Density and font
 * scale are read through densityScope, so replacing that field changes both.
 */
package unnamed;

import android.graphics.RenderEffect;

public final class GraphicsLayerState implements Density {
    /**
     * Bits set in this class: 1 scaleX, 2 scaleY, 4 alpha, 32 shadowElevation, 64 ambient and 128
     * spot shadow colour, 2048 cameraDistance, 4096 transformOrigin, 8192 shape, 16384 clip,
     * 524288 compositingStrategy.
     */
    public int changedFlags;
    public float shadowElevation;
    public boolean clip;
    public RenderEffect renderEffect;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float alpha = 1.0F;
    public long ambientShadowColor;
    /**
     * Both shadow colours start from LayerDefaults.shadowColor, the same value reset
     * restores.
     */
    public long spotShadowColor = ambientShadowColor = LayerDefaults.shadowColor;
    public float cameraDistance = 8.0F;
    public long transformOrigin = TransformOriginUtil.center;
    public ShapeRef shape = PaintFactory.defaultShape;
    public long size = Size.UNSPECIFIED;
    public Density densityScope = new FixedDensity(1.0F, 1.0F);
    public Direction layoutDirection = Direction.Ltr;
    public byte compositingStrategy = 3;

    public final void reset() {
        this.setScaleX(1.0f);
        this.setScaleY(1.0f);
        this.setAlpha(1.0f);
        this.setShadowElevation(0.0f);

        long color = LayerDefaults.shadowColor;
        this.setAmbientShadowColor(color);
        this.setSpotShadowColor(color);

        // cameraDistance and compositingStrategy have no setters in this class, so reset applies
        // the same compare-then-flag pattern to them inline.
        if (this.cameraDistance != 8.0f) {
            this.changedFlags |= 2048;
            this.cameraDistance = 8.0f;
        }
        this.setTransformOrigin(TransformOriginUtil.center);
        this.setShape(PaintFactory.defaultShape);
        this.setClip(false);

        if (this.compositingStrategy != 3) {
            this.changedFlags |= 524288;
            this.compositingStrategy = 3;
        }

        // size and renderEffect are set without flag bits. The final zero then discards every bit
        // set above, so after a reset the layer reports no changes.
        this.size = Size.UNSPECIFIED;
        this.renderEffect = null;
        this.changedFlags = 0;
    }

    @Override
    public final float getDensity() {
        return this.densityScope.getDensity();
    }

    public final void setAlpha(float n) {
        // Float == treats 0.0 and -0.0 as equal and NaN as unequal to itself, so passing NaN sets
        // bit 4 on every call. The other float setters behave the same way.
        if (this.alpha == n) {
            return;
        }
        this.changedFlags |= 4;
        this.alpha = n;
    }

    public final void setAmbientShadowColor(long ambientShadowColor) {
        // Compared with ColorUtils.isEqual rather than ==. Bit 64 marks ambientShadowColor.
        if (!ColorUtils.isEqual(this.ambientShadowColor, ambientShadowColor)) {
            this.changedFlags |= 64;
            this.ambientShadowColor = ambientShadowColor;
        }
    }

    public final void setClip(boolean clip) {
        if (this.clip != clip) {
            this.changedFlags |= 16384;
            this.clip = clip;
        }
    }

    public final void setScaleX(float n) {
        if (this.scaleX == n) {
            return;
        }
        this.changedFlags |= 1;
        this.scaleX = n;
    }

    public final void setScaleY(float n) {
        if (this.scaleY == n) {
            return;
        }
        this.changedFlags |= 2;
        this.scaleY = n;
    }

    public final void setShadowElevation(float n) {
        if (this.shadowElevation == n) {
            return;
        }
        this.changedFlags |= 32;
        this.shadowElevation = n;
    }

    public final void setShape(ShapeRef shape) {
        // Shapes are compared with RuntimeChecks.equal rather than identity, so an equal new shape
        // sets no bit.
        if (!RuntimeChecks.equal(this.shape, shape)) {
            this.changedFlags |= 8192;
            this.shape = shape;
        }
    }

    public final void setSpotShadowColor(long spotShadowColor) {
        if (!ColorUtils.isEqual(this.spotShadowColor, spotShadowColor)) {
            this.changedFlags |= 128;
            this.spotShadowColor = spotShadowColor;
        }
    }

    @Override
    public final float getFontScale() {
        return this.densityScope.getFontScale();
    }

    public final void setTransformOrigin(long transformOrigin) {
        if (!TransformOriginUtil.equal(this.transformOrigin, transformOrigin)) {
            this.changedFlags |= 4096;
            this.transformOrigin = transformOrigin;
        }
    }
}

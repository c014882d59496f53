/*
 * A Density whose density and font scale are fixed at construction, so (2.0f, 1.0f) returns those
 * same two values on every call.
 */
package unnamed;

/** A fixed density and font scale. */
public final class FixedDensity implements Density {
    private final float density;
    private final float fontScale;

    public FixedDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
}

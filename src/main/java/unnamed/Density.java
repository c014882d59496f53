/*
 * Two read-only factors; implementers decide where each value comes from.
 */
package unnamed;

/** Screen density and font scale (Compose's Density). */
public interface Density {
    float getDensity();

    float getFontScale();
}

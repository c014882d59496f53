package unnamed;

/** Screen density and font scale (Compose's Density). */
public interface Scope {
    float getDensity();

    float getFontScale();
}

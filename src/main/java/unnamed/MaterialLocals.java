package unnamed;

/**
 * Holds the palette composition local; reads that find no provided value get Palette.LIGHT.
 */
public abstract class MaterialLocals {
    public static final LocalKey palette = new LocalKey("LocalPalette", Palette.LIGHT);
}

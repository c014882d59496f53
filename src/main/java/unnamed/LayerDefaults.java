package unnamed;

/** Defaults of a graphics layer. */
public abstract class LayerDefaults {
    /** The colour of a layer's shadows: black. */
    public static final long shadowColor = ColorUtils.of(0xFF000000);
}

/*
 * Every constant goes through ColorUtils.of, so its ARGB int sits in the high 32 bits and none of
 * them equals ColorUtils.UNSPECIFIED.
 */
package unnamed;

/** Colour constants, packed as ColorUtils describes, and a boxed colour. */
public final class ColorDefaults {
    /** Background of the chevron's round box: a translucent grey that shows on light and dark. */
    public static final long background = ColorUtils.of(0x29888888);
    /** The fill vector icons are built with; they are tinted when drawn. */
    public static final long iconFill = ColorUtils.of(0xFF000000);
    /** The outline drawn around layout bounds when they are shown. */
    public static final long layoutBoundsColor = ColorUtils.of(0xFFFF00FF);

    /**
     * This is the packed long itself; it may be ColorUtils.UNSPECIFIED, which ColorOrFalseRestorer
     * stores for a saved false.
     */
    public final long value;

    public ColorDefaults(long value) {
        this.value = value;
    }
}

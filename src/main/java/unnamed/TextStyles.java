/*
 * Five ready-made styles that differ in size, weight and line height, all in sp. Colour and letter
 * spacing are left unspecified, so drawText fills in the palette's colour and applies no spacing.
 */
package unnamed;

/** The app's text styles (Compose's Typography); colours come from the palette. */
public final class TextStyles {
    public static final TextStyles DEFAULT = new TextStyles();
    public final TextStyle headlineStyle = style(28, FontWeights.SemiBold, 34);
    public final TextStyle titleStyle = style(22, FontWeights.SemiBold, 28);
    public final TextStyle bodyStyle = style(15, FontWeights.Regular, 21);
    public final TextStyle labelStyle = style(15, FontWeights.Medium, 20);
    public final TextStyle captionStyle = style(13, FontWeights.Regular, 18);

    /**
     * For example, style(15, Regular, 21) gives 15 sp text on a 21 sp line.
     */
    private static TextStyle style(float size, FontWeights weight, float lineHeight) {
        return new TextStyle(ColorUtils.UNSPECIFIED, TextUnits.sp(size), weight, TextUnits.UNSPECIFIED, TextUnits.sp(lineHeight));
    }
}

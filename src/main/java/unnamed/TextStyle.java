/*
 * Immutable style whose long fields hold packed values, where UNSPECIFIED lets drawText fall back
 * to another source. withColor builds a copy with only the colour changed, so shared styles such
 * as those in TextStyles are never modified.
 */
package unnamed;

/** How text looks: colour (ColorUtils), size, weight, letter spacing and line height (TextUnits). */
public final class TextStyle {
    public final long color;
    public final long fontSize;
    public final FontWeights fontWeight;
    public final long letterSpacing;
    public final long lineHeight;

    public TextStyle(long color, long fontSize, FontWeights fontWeight, long letterSpacing, long lineHeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    /** This style with the colour replaced. */
    public TextStyle withColor(long color) {
        return new TextStyle(color, fontSize, fontWeight, letterSpacing, lineHeight);
    }
}

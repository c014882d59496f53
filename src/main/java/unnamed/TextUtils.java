/*
 * Turns a text call's arguments into a TextPaint and a TextMeasure and hands them to a layout
 * node. drawText first replaces each argument whose defaults bit is set, then reads the palette,
 * context and density from the composer. It merges explicit values over the style's, converts
 * sizes to pixels and starts the node. text is the short form that leaves everything except
 * modifier, colour and style to their defaults.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

/** The text composable. */
public abstract class TextUtils {
    /**
     * Group key passed to startGroup around the node this call emits.
     */
    private static final int TEXT_KEY = -1186827017;

    /**
     * Shows text. A bit of defaults set means the argument is left to its default; bits count
     * the parameters of the full text call: 1 modifier, 2 color, 4 fontSize, 6 fontWeight, 8 letterSpacing,
     * 9 and 10 fontFamily, 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines,
     * 17 style (3, 5, 7 and 16 are not taken here). Colour and sizes fall back to the style's, and the
     * colour then to the palette's content colour.
     */
    public static void drawText(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing,
                                Object fontFamily, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                                TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        if ((defaults & (1 << 1)) != 0) {
            modifier = ModifierCompanion.Empty;
        }
        if ((defaults & (1 << 2)) != 0) {
            color = ColorUtils.UNSPECIFIED;
        }
        if ((defaults & (1 << 4)) != 0) {
            fontSize = TextUnits.UNSPECIFIED;
        }
        if ((defaults & (1 << 6)) != 0) {
            fontWeight = null;
        }
        if ((defaults & (1 << 8)) != 0) {
            letterSpacing = TextUnits.UNSPECIFIED;
        }
        if ((defaults & (1 << 11)) != 0) {
            lineHeight = TextUnits.UNSPECIFIED;
        }
        if ((defaults & (1 << 12)) != 0) {
            overflow = 1;
        }
        if ((defaults & (1 << 13)) != 0) {
            softWrap = true;
        }
        if ((defaults & (1 << 14)) != 0) {
            maxLines = Integer.MAX_VALUE;
        }
        if ((defaults & (1 << 15)) != 0) {
            minLines = 1;
        }
        // Style must be non-null after this step, because every fallback below reads its fields.
        if ((defaults & (1 << 17)) != 0) {
            style = ((TextStyles) composer.consume(TypographyLocals.styles)).bodyStyle;
        }
        composer.startGroup(TEXT_KEY);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        Context context = (Context) composer.consume(AndroidLocals.context);
        // Without a host, density is 1, so one sp maps to one pixel at font scale 1.
        float density = composer.host != null ? composer.host.density() : 1.0f;
        float fontScale = context != null ? context.getResources().getConfiguration().fontScale : 1.0f;
        // An explicit colour wins, then the style's colour, then the palette's content colour.
        long resolvedColor = ColorUtils.isSpecified(color) ? color : ColorUtils.isSpecified(style.color) ? style.color : palette.content;
        long size = TextUnits.isSpecified(fontSize) ? fontSize : style.fontSize;
        // With neither size specified, text is 14 sp; for example, 15 sp at font scale 1.0 and
        // density 2.0 gives a 30 px text size below.
        float sizeSp = TextUnits.isSpecified(size) ? TextUnits.value(size) : 14.0f;
        FontWeights weight = fontWeight != null ? fontWeight : style.fontWeight;
        long spacing = TextUnits.isSpecified(letterSpacing) ? letterSpacing : style.letterSpacing;
        long height = TextUnits.isSpecified(lineHeight) ? lineHeight : style.lineHeight;

        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.toArgb(resolvedColor));
        paint.setTextSize(sizeSp * fontScale * density);
        if (weight != null) {
            paint.setTypeface(weight.typeface());
        }
        if (TextUnits.isSpecified(spacing)) {
            // The platform takes letter spacing in ems.
            paint.setLetterSpacing(TextUnits.isEm(spacing) ? TextUnits.value(spacing) : TextUnits.value(spacing) / sizeSp);
        }
        // An em line height is first multiplied by the font size; for example, sp(21) at density 2
        // and scale 1 gives 42 px, and 0 means no line height.
        float lineHeightPx = TextUnits.isSpecified(height) ? TextUnits.value(height) * (TextUnits.isEm(height) ? sizeSp : 1.0f) * fontScale * density : 0.0f;
        TextMeasure measure = new TextMeasure(text, paint, overflow, softWrap, maxLines, minLines, lineHeightPx);
        SortableNode node = ComposeSupport.startLayout(composer, measure, modifier);
        // The same TextMeasure both measures and draws, and label keeps the text on the node.
        node.drawer = measure;
        node.label = text;
        composer.end(true);
        composer.endRestartGroup();
    }

    /** Shows text in a style of the current typography, with an explicit colour or the style's. */
    public static void text(String text, Modifier modifier, TextStyle style, long color, Composer composer) {
        // Bits 4 to 15 make drawText replace these placeholder zeros with its defaults. Bits 1, 2
        // and 17 stay clear, so modifier, colour and style are used as given, and style must not
        // be null.
        drawText(text, modifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                (1 << 4) | (1 << 6) | (1 << 8) | (1 << 9) | (1 << 10) | (1 << 11) | (1 << 12) | (1 << 13) | (1 << 14) | (1 << 15));
    }
}

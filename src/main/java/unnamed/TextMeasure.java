/*
 * Lays out text with a StaticLayout cached by width. measure picks a width from the text's natural
 * width and the constraints and reports the layout's height padded to minLines; draw paints that
 * cached layout. Intrinsic widths come from the widest word and from the whole line.
 */
package unnamed;

import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.List;

/** Measures and draws a text with a StaticLayout: wrapped to the width it gets, cut to maxLines. */
public final class TextMeasure implements MeasurePolicy, NodeDrawer {
    public final String text;
    public final TextPaint paint;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final float lineHeight;
    /**
     * The cached layout is reused only while the requested width matches; any other width builds a
     * new layout that replaces it.
     */
    private StaticLayout layout;

    /** overflow: 1 clips, 2 ends with an ellipsis, 3 lets the text show past its bounds. */
    public TextMeasure(String text, TextPaint paint, int overflow, boolean softWrap, int maxLines, int minLines, float lineHeight) {
        this.text = text;
        this.paint = paint;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.lineHeight = lineHeight;
    }

    private int desiredWidth() {
        return (int) Math.ceil(Layout.getDesiredWidth(text, paint));
    }

    StaticLayout layout(int width) {
        if (layout != null && layout.getWidth() == width) {
            return layout;
        }
        // The width is clamped to at least 1; without softWrap the text is cut to one line
        // whatever maxLines is.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setIncludePad(false)
                .setMaxLines(softWrap ? maxLines : 1);
        if (overflow == 2) {
            builder.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
        if (lineHeight > 0) {
            float natural = paint.getFontMetrics(null);
            // getFontMetrics(null) gives the font's recommended line spacing, and the difference
            // is added to each line but never below 0; for example, lineHeight 24 over a natural
            // 19 adds 5.
            builder.setLineSpacing(Math.max(lineHeight - natural, 0.0f), 1.0f);
        }
        layout = builder.build();
        return layout;
    }

    private int heightOf(StaticLayout layout) {
        int height = layout.getHeight();
        if (layout.getLineCount() < minLines) {
            // Missing lines are padded at the average line height: 40 over 2 lines with minLines 3
            // gives 20 per line and 60 in all. With no lines, the font spacing is used instead.
            int line = layout.getLineCount() > 0 ? height / layout.getLineCount() : Math.round(paint.getFontSpacing());
            height += (minLines - layout.getLineCount()) * line;
        }
        return height;
    }

    @Override
    public MeasureResult measure(DensityScope scope, List measurables, long constraints) {
        int maxWidth = ConstraintUnpacker.maxWidth(constraints);
        // Wrapping or an ellipsis caps the width at maxWidth; otherwise the natural width is used
        // even past maxWidth, and the overflow mode decides clipping. minWidth then raises the
        // width if needed.
        int width = softWrap || overflow == 2 ? Math.min(desiredWidth(), maxWidth) : desiredWidth();
        width = Math.max(width, ConstraintUnpacker.minWidth(constraints));
        StaticLayout layout = layout(width);
        return scope.layout(width, heightOf(layout), EmptyPlacement.INSTANCE, null);
    }

    @Override
    public void draw(Canvas canvas, NodeCoordinator coordinator) {
        // Nothing is drawn until a measure or an intrinsic-height call has built a layout.
        if (layout == null) {
            return;
        }
        canvas.save();
        if (overflow != 3) {
            canvas.clipRect(0, 0, coordinator.width, coordinator.height);
        }
        layout.draw(canvas.nativeCanvas);
        canvas.restore();
    }

    @Override
    public int minIntrinsicWidth(DensityScope scope, List measurables, int height) {
        int widest = 0;
        for (String word : text.split("\\s+")) {
            widest = Math.max(widest, (int) Math.ceil(Layout.getDesiredWidth(word, paint)));
        }
        return widest;
    }

    @Override
    public int maxIntrinsicWidth(DensityScope scope, List measurables, int height) {
        return desiredWidth();
    }

    @Override
    public int minIntrinsicHeight(DensityScope scope, List measurables, int width) {
        // An unbounded width falls back to the natural one-line width.
        return heightOf(layout(width == Integer.MAX_VALUE ? desiredWidth() : width));
    }

    @Override
    public int maxIntrinsicHeight(DensityScope scope, List measurables, int width) {
        return minIntrinsicHeight(scope, measurables, width);
    }

    /** The colour the text is drawn in, as an ARGB int. */
    public int color() {
        return paint.getColor();
    }

    @Override
    public String toString() {
        // Only the alpha component is printed, in hex without padding; for example, an opaque
        // colour prints ff.
        return "Text(" + text + ", color=#" + Integer.toHexString(Color.alpha(paint.getColor())) + ")";
    }
}

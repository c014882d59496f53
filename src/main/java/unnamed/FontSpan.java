/*
 * A text span that applies one font property to both drawing and measuring, so measured widths
 * match the drawn text. kind 0 treats value as a font feature settings String. Any other kind
 * treats it as a Typeface, and a value of the wrong type fails with ClassCastException when the
 * span is first used.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final byte kind;
    public final Object value;

    public FontSpan(Object value, byte kind) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        switch(kind) {
            case 0:
                paint.setFontFeatureSettings((String)value);
                return;
            default:
                paint.setTypeface((Typeface)value);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        switch(kind) {
            case 0:
                paint.setFontFeatureSettings((String)value);
                return;
            default:
                paint.setTypeface((Typeface)value);
                return;
        }

    }
}

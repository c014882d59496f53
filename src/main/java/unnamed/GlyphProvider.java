package unnamed;

import android.text.TextPaint;

/** Asks the system fonts whether they can already draw a character sequence. */
public final class GlyphProvider {
    // One StringBuilder per thread, reused for each check.
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    public final TextPaint paint;

    public GlyphProvider() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10.0f);
    }
}

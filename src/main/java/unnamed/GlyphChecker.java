/*
 * Holds a TextPaint with text size 10 for glyph tests, plus a per-thread builder cache whose get()
 * returns null on each thread until a builder is set.
 */
package unnamed;

import android.text.TextPaint;

/** Asks the system fonts whether they can already draw a character sequence. */
public final class GlyphChecker {
    // One StringBuilder per thread, reused for each check.
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    public final TextPaint paint;

    public GlyphChecker() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10.0f);
    }
}

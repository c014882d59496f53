/*
 * Two local keys, defaulting to an unspecified colour and a null style; provide binds both around
 * content.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** The content colour and text style that text below a component takes. */
public abstract class ContentStyles {
    public static final LocalKey contentColor = new LocalKey("LocalContentColor", ColorUtils.UNSPECIFIED);
    public static final LocalKey textStyle = new LocalKey("LocalTextStyle", null);

    /** Runs content with color and style provided (Compose's ProvideContentColorTextStyle). */
    public static void provide(long color, TextStyle style, Function2 content, Composer composer, int changed) {
        // Colour is bound first and style inside it, and each binding is undone after content
        // returns.
        composer.provide(contentColor, color, () -> composer.provide(textStyle, style, () -> content.invoke(composer, 0)));
    }
}

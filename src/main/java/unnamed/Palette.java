/*
 * Holds two fixed colour sets and chooses between them by the night-mode bits of the current
 * configuration. Each colour is given as an ARGB int and stored in the long form that
 * ColorUtils.of returns.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** The app's colours, light or dark by the system's night mode (Compose's ColorScheme). */
public final class Palette {
    public final long screenBackground;
    /** The colour of dividers. */
    public final long dividerColor;
    public final long surface;
    public final long content;
    public final long secondaryContent;
    public final long primary;
    public final long onPrimary;
    public final long error;
    public final long outline;
    public final long scrim;
    public final boolean isDark;

    /**
     * Arguments go in field order, background first and outline last; LIGHT and DARK below rely on
     * this order.
     */
    private Palette(boolean isDark, int background, int divider, int surface, int content, int secondary, int primary, int onPrimary, int error, int outline) {
        this.isDark = isDark;
        this.screenBackground = ColorUtils.of(background);
        this.dividerColor = ColorUtils.of(divider);
        this.surface = ColorUtils.of(surface);
        this.content = ColorUtils.of(content);
        this.secondaryContent = ColorUtils.of(secondary);
        this.primary = ColorUtils.of(primary);
        this.onPrimary = ColorUtils.of(onPrimary);
        this.error = ColorUtils.of(error);
        this.outline = ColorUtils.of(outline);
        // scrim takes no argument, so it is identical in light and dark.
        this.scrim = ColorUtils.of(0x99000000);
    }

    /**
     * Built once when the class loads; of always returns one of these two instances, never a new
     * Palette.
     */
    public static final Palette LIGHT = new Palette(false, 0xFFF4F5F7, 0x1F000000, 0xFFFFFFFF, 0xFF1B1D21, 0xFF5D6470,
            0xFF2A62D8, 0xFFFFFFFF, 0xFFC62828, 0xFF8A919C);
    public static final Palette DARK = new Palette(true, 0xFF121417, 0x26FFFFFF, 0xFF1E2127, 0xFFECEEF1, 0xFFA4ABB6,
            0xFF8AB4F8, 0xFF0B1B33, 0xFFFF8A80, 0xFF6E7580);

    public static Palette of(Context context) {
        // Masking keeps only the night bits, so undefined and not-night both fall to LIGHT.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? DARK : LIGHT;
    }
}

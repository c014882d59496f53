/*
 * Holds the default navigation bar scrim colors for light and dark bars, and one process-wide
 * styler slot that starts null.
 */
package unnamed;

import android.graphics.Color;

/** The default navigation bar scrims, and the styler chosen for this process. */
public abstract class EdgeToEdge {
    public static final int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static SystemBarStyler styler;
}

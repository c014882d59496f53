/*
 * Abstract pair of switches for the icon appearance of the status and navigation bars.
 */
package unnamed;

/** Chooses light or dark system bar icons (androidx's WindowInsetsControllerCompat). */
public abstract class InsetsController {
    /** true: dark icons, for a light status bar. */
    public abstract void setAppearanceLightStatusBars(boolean light);

    /**
     * true asks for dark navigation bar icons, the same as for the status bar.
     */
    public abstract void setAppearanceLightNavigationBars(boolean light);
}

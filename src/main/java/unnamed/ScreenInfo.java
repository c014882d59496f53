/*
 * Immutable pair of width and height in pixels, fixed in the constructor.
 */
package unnamed;

/** The display's size in real pixels. */
public final class ScreenInfo {
    public final int width;
    public final int height;

    public ScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

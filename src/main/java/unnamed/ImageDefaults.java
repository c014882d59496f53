/*
 * Holds a single int constant, initMarker, whose value is 0.
 */
package unnamed;

public abstract class ImageDefaults {
    public static final int initMarker = 0;
}

/*
 * Has a single method, so an implementation can be given as a lambda.
 */
package unnamed;

/** Converts positions (packed float offsets) from the screen to a view's own coordinates. */
public interface PositionCalculator {
    long screenToLocal(long positionOnScreen);
}

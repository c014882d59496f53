/*
 * Two-value enum naming the axis, vertical or horizontal, along which a scrollable moves.
 */
package unnamed;

/** The axis a scrollable moves along. */
public enum ScrollOrientation {
    Vertical,
    Horizontal
}

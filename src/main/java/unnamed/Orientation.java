/*
 * Three choices: the horizontal axis, the vertical axis, or both.
 */
package unnamed;

/** Which axes a size modifier acts on. */
public enum Orientation {
    Horizontal,
    Vertical,
    Both
}

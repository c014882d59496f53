/*
 * Two fixed directions; DensityScope and DrawParams default to Ltr.
 */
package unnamed;

/** Layout direction. */
public enum Direction {
    Ltr,
    Rtl
}

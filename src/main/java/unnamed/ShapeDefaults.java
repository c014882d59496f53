/*
 * Holds the shapes that rows share; the chevron's backdrop is always the circle.
 */
package unnamed;

public abstract class ShapeDefaults {
    /** The round box behind a row's chevron. */
    public static final ShapeRef chevronShape = ShapeRef.CIRCLE;
}

/*
 * Holds one shared VectorIcon field, null until some code assigns it.
 */
package unnamed;

public abstract class IconCache {
    public static VectorIcon cachedKeyboardArrow;
}

/*
 * Exposes a root density, a packed size and a layout direction.
 */
package unnamed;

public interface LayoutScope {
    Density getRoot();

    long getPackedSize();

    Direction getLayoutDirection();
}

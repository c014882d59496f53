/*
 * Immutable holder whose density is fixed when the scope is built.
 */
package unnamed;

/** What a draw pass shares: the density of the host it draws. */
public final class DrawScope {
    public final float density;

    public DrawScope(float density) {
        this.density = density;
    }
}

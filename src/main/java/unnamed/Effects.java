/*
 * Runs side effects synchronously at the call; the composer argument is accepted but never
 * consulted.
 */
package unnamed;

/** Effects of a composition. */
public abstract class Effects {
    /** Runs effect for the composition being made; it runs at once here, the composition being applied as it goes. */
    public static void sideEffect(ResultProvider effect, Composer composer) {
        effect.provide();
    }
}

/*
 * Throws IllegalStateException to mark a code path that must not run.
 */
package unnamed;

/** For branches that must not be reached. */
public final class Assertions {

    private Assertions() {
    }

    public static void fail() {
        throw new IllegalStateException("unreachable state");
    }
}

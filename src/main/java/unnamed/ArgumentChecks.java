/*
 * Throws IllegalArgumentException carrying the given message, so a caller can reject a bad
 * argument in one call.
 */
package unnamed;

public abstract class ArgumentChecks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

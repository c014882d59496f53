/*
 * Throws IllegalStateException, with or without a message; neither method ever returns normally.
 */
package unnamed;

public abstract class InternalChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}

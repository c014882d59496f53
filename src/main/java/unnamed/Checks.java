/*
 * Helpers that throw standard exceptions, together with a null-safe equality test.
 */
package unnamed;

/** Failure helpers and comparisons that the code calls by name. */
public final class Checks {

    private Checks() {
    }

    /** A late-initialised property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Null-safe equals. */
    public static boolean equal(Object first, Object second) {
        // Two nulls are equal; otherwise the first argument's equals decides.
        return first == null ? second == null : first.equals(second);
    }


    /** Fails a precondition on an argument. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }


    /**
     * Throws IndexOutOfBoundsException with the given message.
     */
    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

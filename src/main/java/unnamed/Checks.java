// NEEDS-MERGE: owned by STR
package unnamed;

public final class Checks {
    // --- added for NET ---

    /** Fails a precondition on an argument. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

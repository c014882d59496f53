/*
 * areEqual passes both arguments unchanged to Checks.equal.
 */
package unnamed;

/** Null-safe comparisons. */
public final class ObjectChecks {

    private ObjectChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Checks.equal(first, second);
    }
}

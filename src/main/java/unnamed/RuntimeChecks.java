/*
 * Static helper: equal is true when both are null or when a.equals(b) holds.
 */
package unnamed;

import java.util.Objects;

public abstract class RuntimeChecks {
    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

/*
 * Throws IllegalStateException for a branch of a switch or when expression that should never be
 * reached.
 */
package unnamed;

public abstract class BranchErrors {
    public static void unexpectedBranch() {
        throw new IllegalStateException("unexpected branch");
    }
}

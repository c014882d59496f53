/*
 * Static helpers: two build message strings, four fold one field's hash into a running value, and
 * reconcile applies a node's key hash and then its one-time setup.
 */
package unnamed;

/**
 * String concatenation for messages, and the step of a generated hashCode: add the field's hash to
 * the running value, then multiply by the factor.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * For example, combineInt(5, 0, 31) gives (0 + 5) * 31 = 155; large products wrap as int
     * arithmetic does.
     */
    public static int combineInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int combineDouble(double value, int hash, int factor) {
        return (hash + Double.hashCode(value)) * factor;
    }

    /**
     * Here value comes last, unlike in the other combiners, so callers pass it after hash and
     * factor.
     */
    public static int combineBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }


    /** Adds a float field's hash to hash, then multiplies by factor. */
    public static int combineFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Sets the composite key hash on the node being emitted, then its one-time properties. */
    public static void reconcile(int hash, Composer composer, SetterKey setHash, Composer sameComposer, SetterRef initializer) {
        ComposeOps.set(setHash, composer, hash);
        ComposeOps.initialize(sameComposer, initializer);
    }
}

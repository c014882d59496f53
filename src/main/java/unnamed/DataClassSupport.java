/*
 * Static helpers for hand-built equals, hashCode and toString code: one folds a boolean into a
 * running hash, and the others finish a toString buffer.
 */
package unnamed;

/** Hash steps of generated equals/hashCode code. */
public abstract class DataClassSupport {
    /** Adds a boolean field's hash to hash, then multiplies by factor. */
    public static int hashWith(int hash, int factor, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hash 3, factor 31 and true
        // give (3 + 1231) * 31 = 38254; overflow wraps silently.
        return (hash + Boolean.hashCode(value)) * factor;
    }


    /** Appends the last field's value and the closing character of a generated toString. */
    public static String closeWith(StringBuilder builder, int value, char end) {
        // A builder holding "Size(w=4, h=" with value 9 and ')' returns "Size(w=4, h=9)", and the
        // builder itself keeps the appended text.
        return builder.append(value).append(end).toString();
    }

    public static String closeWith(StringBuilder builder, float value, char end) {
        return builder.append(value).append(end).toString();
    }
}

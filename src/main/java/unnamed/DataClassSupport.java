package unnamed;

/** Hash steps of generated equals/hashCode code. */
public abstract class DataClassSupport {
    /** Adds a boolean field's hash to hash, then multiplies by factor. */
    public static int hashWith(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}

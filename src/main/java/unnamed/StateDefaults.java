/*
 * Holds one shared ThreadValueMap built over zero-length key and value arrays.
 */
package unnamed;

public abstract class StateDefaults {
    public static final ThreadValueMap emptyThreadMap = new ThreadValueMap(new long[0], new Object[0]);
}

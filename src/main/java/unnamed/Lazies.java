/*
 * Static factory that wraps an initializer in a LazyHolder, which runs it on the first getValue.
 */
package unnamed;

public abstract class Lazies {
    public static LazyHolder create(ResultProvider initializer) {
        return new LazyHolder(initializer);
    }
}

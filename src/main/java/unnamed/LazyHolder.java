/*
 * Caches what a ResultProvider gives on the first getValue call and returns that cached result on
 * every later call.
 */
package unnamed;

/** A value made on first use by its initializer. */
public final class LazyHolder {
    private ResultProvider initializer;
    private Object value;

    public LazyHolder(ResultProvider initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        // The initializer also marks the value as not yet made, so a null result is cached too. If
        // provide throws, the initializer stays and the next call tries again.
        if (initializer != null) {
            value = initializer.provide();
            initializer = null;
        }
        return value;
    }
}

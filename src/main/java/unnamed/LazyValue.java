/*
 * Works like LazyHolder, holding its value in a once-only cache, but runs a Kotlin Function0
 * instead of a ResultProvider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A value made by its initializer on first use, once, under a lock. */
public final class LazyValue {
    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            // Dropping the initializer marks the value as made and lets whatever it captured be
            // collected. An exception from invoke leaves it in place, so the next call tries
            // again.
            initializer = null;
        }
        return value;
    }
}

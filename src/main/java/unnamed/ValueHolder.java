/*
 * Both accessors throw UnsupportedOperationException unless overridden, so read-only holders
 * override only getValue.
 */
package unnamed;

/** A readable and writable value. */
public interface ValueHolder {
    default Object getValue() {
        throw new UnsupportedOperationException(getClass().getName() + " holds no single value");
    }

    default void setValue(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " is read-only");
    }
}

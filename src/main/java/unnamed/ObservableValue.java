/*
 * A volatile holder whose setter skips values equal under Objects.equals, so only a real change
 * calls Recomposer.invalidate.
 */
package unnamed;

import java.util.Objects;

/**
 * A value that compositions read (Compose's MutableState). Setting a different value schedules a
 * recomposition of every shown composition.
 */
public class ObservableValue implements ValueHolder {
    /**
     * volatile, so a value written on one thread is seen by readers on other threads.
     */
    private volatile Object value;

    public ObservableValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // Example: setting 5 over 5 does nothing, while setting 6 writes it and invalidates; null
        // over null also counts as equal.
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            Recomposer.invalidate();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}

/*
 * Wraps an initial value in a new ObservableValue; each call returns a distinct instance.
 */
package unnamed;

/** Makes states (Compose's mutableStateOf). */
public abstract class StateFactory {
    public static ObservableValue mutableStateOf(Object value) {
        return new ObservableValue(value);
    }

}

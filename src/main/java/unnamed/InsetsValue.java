/*
 * Wraps an observable IntBounds that starts at zero on every edge; setInsets replaces it.
 */
package unnamed;

/** Insets in pixels that compositions read as a state (Compose's ValueInsets). */
public final class InsetsValue {
    public final ObservableValue value = new ObservableValue(new IntBounds(0, 0, 0, 0));

    public void setInsets(IntBounds insets) {
        value.setValue(insets);
    }
}

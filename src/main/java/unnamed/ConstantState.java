/*
 * A fixed boolean as an observed state; getValue returns it boxed.
 */
package unnamed;

/** A state whose value never changes. */
public final class ConstantState implements ObservedState {
    private final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}

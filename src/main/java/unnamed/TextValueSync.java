/*
 * Result provider whose provide writes value into state only when the two differ by equals, so an
 * equal value causes no state write. It always returns null.
 */
package unnamed;

/** Kind 4: after a composition, makes state hold value when the two differ. */
public final class TextValueSync implements ResultProvider {
    public final TextFieldValue value;
    public final ValueHolder state;
    public final byte kind;

    public TextValueSync(TextFieldValue value, ValueHolder state, byte kind) {
        this.value = value;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object provide() {
        if (!value.equals(state.getValue())) {
            state.setValue(value);
        }
        return null;
    }
}

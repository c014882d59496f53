/*
 * Sets the given observable to false whatever its kind byte; the kind does not change what
 * happens.
 */
package unnamed;

/** Sets a boolean state to false: closes a dialog (kinds 7 and 12) or leaves a screen. */
public final class CloseAction implements ResultProvider {
    public final ObservableValue state;
    public final byte kind;

    public CloseAction(ObservableValue state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object provide() {
        // Returns Unit so that callers expecting a Kotlin function result receive one.
        state.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}

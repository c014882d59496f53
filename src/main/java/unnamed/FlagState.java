/*
 * An ObservedState around a volatile boolean, so a write on one thread is visible to readers on
 * others. Instances come only from createMutable, and getValue boxes the flag as a Boolean.
 */
package unnamed;

/** A boolean state that is set once its event has happened (the emoji font has loaded). */
public final class FlagState implements ObservedState {
    private volatile boolean value;

    private FlagState(boolean value) {
        this.value = value;
    }

    public static FlagState createMutable(boolean initial) {
        return new FlagState(initial);
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}

/*
 * Pairs a composition's parent with its composer, plus a state byte that callers read and write
 * under lock.
 */
package unnamed;

/**
 * A composition and its composer. state is 0 when active, 1 before it is activated, 2 after a
 * pausable composition was cancelled, 3 when disposed; lock guards it.
 */
public final class CompositionImpl {
    public final CompositionParent parent;
    public final Composer composer;
    public final Object lock = new Object();
    public byte state;

    public CompositionImpl(CompositionParent parent, Composer composer) {
        this.parent = parent;
        this.composer = composer;
    }
}

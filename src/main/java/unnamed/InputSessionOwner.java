/*
 * Gives access to a view's keyboard session state through one final field.
 */
package unnamed;

/** The owner of a view's keyboard sessions. */
public final class InputSessionOwner {
    public final InputSessionState state;

    public InputSessionOwner(InputSessionState state) {
        this.state = state;
    }
}

/*
 * Clears the owner's current session, then returns what onSessionClosed provides; the order means
 * that callback already sees no session.
 */
package unnamed;

/** Kind 0: the connections of a session are all closed, so the owner's session ends. */
public final class ConnectionsClosedAction implements ResultProvider {
    public final InputSessionOwner owner;
    public final byte kind;

    public ConnectionsClosedAction(InputSessionOwner owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object provide() {
        owner.state.current.set(null);
        return owner.state.onSessionClosed.provide();
    }
}

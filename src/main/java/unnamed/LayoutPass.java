/*
 * Tracks a host's pending pass. checkSemanticsChanges only increments semanticsGeneration, which
 * wraps negative past Integer.MAX_VALUE, and leaves pendingSemantics untouched.
 */
package unnamed;

/** A pending measure-and-layout pass of a host, followed by a semantics check. */
public final class LayoutPass {
    public final ComposeHost owner;
    public boolean pendingSemantics;
    public int semanticsGeneration;

    public LayoutPass(ComposeHost owner) {
        this.owner = owner;
    }

    /** Notes that the semantics tree may have changed since the last pass. */
    public void checkSemanticsChanges() {
        semanticsGeneration++;
    }
}

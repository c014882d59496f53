/*
 * Holds the hint string, fixed at construction.
 */
package unnamed;

/** A control message from the Mac (packet 81): a hint for the stream view, or null to hide it. */
public final class ControlMessage {
    public final String hint;

    public ControlMessage(String hint) {
        this.hint = hint;
    }
}

/*
 * Immutable queued frame of a type code, a last flag and a payload; the payload array is kept as
 * given, with no copy.
 */
package unnamed;

/** A frame waiting in a session's queue; last ends the writer after it. */
public final class OutgoingFrame {
    public final int type;
    public final boolean last;
    public final byte[] payload;

    public OutgoingFrame(int type, boolean last, byte[] payload) {
        this.type = type;
        this.last = last;
        this.payload = payload;
    }
}

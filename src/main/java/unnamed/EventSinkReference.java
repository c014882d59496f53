/*
 * Adapts the input-sink interface to the stream activity by forwarding every event to sendInput on
 * the stored receiver.
 */
package unnamed;

import app.ixredex.android.stream.StreamActivity;

/** A reference to the stream view's sendInput, as the touch tracker's sink (kind 4). */
public final class EventSinkReference implements InputSink {
    public final Object receiver;
    public final String name;
    public final byte kind;

    /**
     * arity, owner, signature and flags are accepted but not stored; only receiver, name and kind
     * are kept.
     */
    public EventSinkReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    /**
     * The receiver must be a StreamActivity, or the cast throws ClassCastException.
     */
    @Override
    public void send(ToolEvent event) {
        ((StreamActivity) receiver).sendInput(event);
    }
}

/*
 * Static decoder that turns a control payload of the given length into a ControlMessage holding
 * its hint text.
 */
package unnamed;

/** Decodes control messages (packet 81): a JSON object {"hint": text}. */
public final class MessageCodec {

    private MessageCodec() {
    }

    public static ControlMessage decode(int length, byte[] payload) throws FrameException {
        return new ControlMessage(JsonParser.decode(1, payload, length).optString("hint"));
    }
}

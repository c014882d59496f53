/*
 * An immutable received frame whose body occupies payload[1] through payload[length], so payload
 * holds at least length + 1 bytes.
 */
package unnamed;

/**
 * One received frame: its type, the reader's buffer with the type at index 0 and the body after
 * it, and the body length.
 */
public final class Frame {
    public final int type;
    public final byte[] payload;
    public final int length;

    public Frame(int type, byte[] payload, int length) {
        this.type = type;
        this.payload = payload;
        this.length = length;
    }
}

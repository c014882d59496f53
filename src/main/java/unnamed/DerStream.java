/*
 * Adds nothing to DerEncoder: it passes the parent's buffer through, so nested elements append to
 * it in order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** The encoder handed to the elements of a constructed value; it writes to the same buffer. */
public final class DerStream extends DerEncoder {
    public DerStream(ByteArrayOutputStream buffer) {
        super(buffer);
    }
}

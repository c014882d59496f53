package unnamed;

import java.io.IOException;

// NEEDS-MERGE: owned by NET
/** A frame or message that breaks the protocol. */
public final class FrameException extends IOException {
    public FrameException(String message, Throwable cause) {
        super(message, cause);
    }
}

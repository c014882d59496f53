/*
 * A checked exception for malformed frames; because it extends IOException, callers catching I/O
 * failures also catch it.
 */
package unnamed;

import java.io.IOException;

/** A malformed frame or message on the session; an IOException so the reader's catch order holds. */
public final class FrameException extends IOException {
    public FrameException(String message, Throwable cause) {
        super(message, cause);
    }
}

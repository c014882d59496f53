/*
 * Wraps the throwable that closed a channel as a failed channel result, with value equality on
 * that throwable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.ChannelResult.Failed;

public final class ClosedWithCause extends Failed {
    public final Throwable cause;

    public ClosedWithCause(Throwable cause) {
        this.cause = cause;
    }

    public final boolean equals(Object other) {
        // Two results are equal only when both are ClosedWithCause and their causes are equal, or
        // both causes are null.
        return (other instanceof ClosedWithCause) && Intrinsics.areEqual(this.cause, ((ClosedWithCause) other).cause);
    }

    public final int hashCode() {
        Throwable cause = this.cause;
        // A null cause hashes to 0; equality with null causes holds through Intrinsics.areEqual.
        if (cause != null) {
            return cause.hashCode();
        }
        return 0;
    }

    public final String toString() {
        // A null cause prints as Closed(null), because string concatenation renders null that way.
        return "Closed(" + this.cause + ")";
    }
}

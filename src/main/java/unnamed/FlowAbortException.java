/*
 * A cancellation signal that stops a flow early and carries the collector that was aborted.
 * Because the field is transient, the collector is left out of serialization.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object abortedCollector;

    public FlowAbortException(Object abortedCollector) {
        super("Flow was aborted, no more elements needed");

        this.abortedCollector = abortedCollector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skips stack capture entirely and leaves an empty trace, so throwing this exception is
        // cheap.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

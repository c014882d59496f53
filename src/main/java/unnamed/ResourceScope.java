/*
 * Pairs a CancellationSignal with a CloseableRegistry, both created with the scope and kept for
 * its whole life, so one piece of work can be cancelled and cleaned up together.
 */
package unnamed;

import android.os.CancellationSignal;

/**
 * The resources of one piece of work: its cancellation signal, and what must be closed when it
 * ends (see CleanupTask kind 0).
 */
public final class ResourceScope {
    public final CancellationSignal cancellationSignal = new CancellationSignal();
    public final CloseableRegistry registry = new CloseableRegistry();
}

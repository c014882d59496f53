/*
 * A job completion handler that resumes a waiting cancellable continuation with Unit when the job
 * finishes. Because getOnCancelling returns false, it fires on final completion, not when
 * cancelling begins.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobNode;

public final class CancellableResumer extends JobNode {
    public final CancellableContinuationImpl continuation;

    public CancellableResumer(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    /**
     * Resumes with Unit.INSTANCE whatever the throwable; cause is ignored.
     */
    @Override
    public final void invoke(Throwable cause) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}

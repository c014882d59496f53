/*
 * Batches input method requests: request queues each one and posts a single task to the view for
 * the whole batch.
 */
package unnamed;

import android.view.View;

/** The input method requests of a view, applied together by a posted task. */
public final class ImeState {
    public final View view;
    /** A TrustedDeviceStore of kind 7: the view's input method helper. */
    public final TrustedDeviceStore helper;
    public final NodeArray requests = new NodeArray(new Object[16]);
    public Runnable pendingTask;

    public ImeState(View view) {
        this.view = view;
        this.helper = new TrustedDeviceStore(view);
    }

    public void request(ImeRequest request) {
        requests.add(request);
        // While a task is pending, later requests only join the queue, so one posted task handles
        // all of them.
        if (pendingTask == null) {
            pendingTask = new DeferredActionRunnable(this, (byte) 13);
            view.post(pendingTask);
        }
    }
}

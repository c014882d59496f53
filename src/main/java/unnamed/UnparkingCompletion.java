package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkingCompletion extends AbstractJob {
    public final EventLoopHandle callback;
    public final Thread waiter;

    public UnparkingCompletion(ExecutionContext parentContext, Thread thread, EventLoopHandle callback) {
        super(parentContext, true);
        this.waiter = thread;
        this.callback = callback;
    }

    /**
     * Wakes the waiting thread. Skipped when resume runs on the waiter itself, which cannot be
     * parked at that moment.
     */
    @Override
    public final void resume(Object value) {
        Thread current = Thread.currentThread();
        if (!Equality.equal(current, this.waiter)) {
            LockSupport.unpark(this.waiter);
        }
    }
}

package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;

public final class UnparkingCompletion extends AbstractCoroutine {
    public final EventLoop eventLoop;
    public final Thread waiter;

    public UnparkingCompletion(CoroutineContext parentContext, Thread thread, EventLoop eventLoop) {
        super(parentContext, true, true);
        this.waiter = thread;
        this.eventLoop = eventLoop;
    }

    /**
     * Wakes the waiting thread. Skipped when afterCompletion runs on the waiter itself, which cannot be
     * parked at that moment.
     */
    @Override
    public final void afterCompletion(Object value) {
        Thread current = Thread.currentThread();
        if (!Intrinsics.areEqual(current, this.waiter)) {
            LockSupport.unpark(this.waiter);
        }
    }
}

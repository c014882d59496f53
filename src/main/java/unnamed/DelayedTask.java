package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, wu {
    private volatile Object _heap;
    public long nanoTime;
    public int index;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
        this.index = -1;
    }

    /**
     * Returns 0 when queued, 1 when the dispatcher's int at k00.k reads 1, and 2 when this task
     * was already disposed. Locks this, then the heap.
     */
    public final int scheduleTask(long now, j00 timedValue, k00 dispatcherBase) {
        synchronized (this) {
            if (this._heap == b5.j) {
                return 2;
            }
            synchronized (timedValue) {
                DelayedTask delayedTask = timedValue.a != null ? timedValue.a[0] : null;
                int i = k00.m;
                if (oc.a.getIntVolatile(dispatcherBase, k00.k) == 1) {
                    return 1;
                }
                if (delayedTask == null) {
                    timedValue.c = now;
                } else {
                    long firstTime = delayedTask.nanoTime;
                    // Times are compared by subtraction, never directly, so ordering holds when
                    // nanoTime values wrap around.
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    // timedValue.c only moves forward: it becomes the earlier of now and the
                    // head's time, and only if that is later than the stored value.
                    if (now - timedValue.c > 0) {
                        timedValue.c = now;
                    }
                }
                long ownTime = this.nanoTime;
                long queueTime = timedValue.c;
                // A deadline earlier than the queue's base time is raised to it.
                if (ownTime - queueTime < 0) {
                    this.nanoTime = queueTime;
                }
                timedValue.a(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Subtraction first, then the sign test, for the same wraparound reason as in
        // scheduleTask.
        long j = this.nanoTime - ((DelayedTask) obj).nanoTime;
        if (j > 0) {
            return 1;
        }
        return j < 0 ? -1 : 0;
    }

    public final void setHeap(j00 timedValue) {
        if (this._heap != b5.j) {
            this._heap = timedValue;
        } else {
            xb.p("Failed requirement.");
        }
    }

    @Override
    public final void a() {
        // Same lock order as scheduleTask: this, then the heap. Once marked disposed, later
        // scheduling returns 2 and setHeap fails.
        synchronized (this) {
            Object current = this._heap;
            Object disposed = b5.j;
            if (current == disposed) {
                return;
            }
            im1 heap = current instanceof j00 ? (j00) current : null;
            if (heap != null) {
                synchronized (heap) {
                    Object latest = this._heap;
                    im1 latestHeap = latest instanceof im1 ? (im1) latest : null;
                    if (latestHeap != null) {
                        heap.c(this.index);
                    }
                }
            }
            this._heap = disposed;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}

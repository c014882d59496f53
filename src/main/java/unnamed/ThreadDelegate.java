/*
 * Event loop whose getThread reports the thread given at construction, whichever thread actually
 * runs it.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadDelegate extends EventLoopImplBase {
    public final Thread thread;

    public ThreadDelegate(Thread thread) {
       this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}

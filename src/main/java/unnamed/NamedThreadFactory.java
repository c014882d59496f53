/*
 * Thread factory for executors: every thread it makes gets the same name and minimum priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes low-priority background threads that all carry the given name. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // Minimum priority asks the scheduler to favour other threads over these.
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}

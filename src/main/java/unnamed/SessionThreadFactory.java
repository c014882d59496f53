/*
 * Creates threads named sp-stats and marks them daemon, so they never keep the JVM from exiting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Daemon threads for a session's stats tick. */
public final class SessionThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "sp-stats");
        thread.setDaemon(true);
        return thread;
    }
}

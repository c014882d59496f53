package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Process-wide dispatcher whose CoroutineScheduler backend is built once, at class load, from the TasksKt pool
 * settings.
 */
public final class DefaultDispatcher extends CloseableResource {
   public static final DefaultDispatcher INSTANCE;
   public CoroutineScheduler backend;

   static {
      int corePoolSize = TasksKt.CORE_POOL_SIZE;
      int maxPoolSize = TasksKt.MAX_POOL_SIZE;
      long keepAlive = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
      String schedulerName = TasksKt.DEFAULT_SCHEDULER_NAME;
      DefaultDispatcher dispatcher = new DefaultDispatcher();
      dispatcher.backend = new CoroutineScheduler(corePoolSize, maxPoolSize, keepAlive, schedulerName);
      INSTANCE = dispatcher;
   }

   @Override
   public void close() {
      // Shared by all callers, so closing always throws.
      throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      DefaultDispatcher.schedule(this.backend, block, 6);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      // Same backend as dispatch; only the last argument differs, 2 here versus 6.
      DefaultDispatcher.schedule(this.backend, block, 2);
   }

   @Override
   public String toString() {
      return "Dispatchers.Default";
   }

   // mask 6 is a plain dispatch; mask 2 asks for fair (queue-tail) scheduling, as a yield does.
   static void schedule(CoroutineScheduler scheduler, Runnable block, int mask) {
      scheduler.dispatch(block, TasksKt.NonBlockingContext, (mask & 4) == 0);
   }
}

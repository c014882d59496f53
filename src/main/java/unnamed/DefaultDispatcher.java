package unnamed;

/**
 * Process-wide dispatcher whose qp backend is built once, at class load, from the fi1 pool
 * settings.
 */
public final class DefaultDispatcher extends CloseableResource {
   public static final DefaultDispatcher INSTANCE;
   public qp backend;

   static {
      int corePoolSize = fi1.c;
      int maxPoolSize = fi1.d;
      long keepAlive = fi1.e;
      String schedulerName = fi1.a;
      DefaultDispatcher dispatcher = new DefaultDispatcher();
      dispatcher.backend = new qp(corePoolSize, maxPoolSize, keepAlive, schedulerName);
      INSTANCE = dispatcher;
   }

   @Override
   public void close() {
      // Shared by all callers, so closing always throws.
      throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
   }

   @Override
   public void dispatch(hp context, Runnable block) {
      qp.c(this.backend, block, 6);
   }

   @Override
   public void dispatchYield(hp context, Runnable block) {
      // Same backend as dispatch; only the last argument differs, 2 here versus 6.
      qp.c(this.backend, block, 2);
   }

   @Override
   public String toString() {
      return "Dispatchers.Default";
   }
}

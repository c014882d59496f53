package unnamed;

import java.io.Closeable;

public abstract class CloseableResource extends ExecutionContext implements Closeable, AutoCloseable {
   static {
      // Dereferences ExecutionContext.key while this class initializes, so a null key fails here.
      ExecutionContext.key.getClass();
   }
}

package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CloseableResource extends CoroutineDispatcher implements Closeable, AutoCloseable {
   static {
      // Dereferences CoroutineDispatcher.Key while this class initializes, so a null key fails here.
      CoroutineDispatcher.Key.getClass();
   }
}

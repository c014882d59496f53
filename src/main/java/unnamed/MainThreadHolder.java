package unnamed;

import android.os.Looper;

/**
 * Reads the main thread's id once, when the class is first loaded.
 */
public abstract class MainThreadHolder {
    public static final long mainThreadId = Looper.getMainLooper().getThread().getId();
}

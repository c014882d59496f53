package unnamed;

import android.util.Log;

/** Reports a value that a branch did not expect. */
public final class Logger {
    private Logger() {
    }

    /**
     * Writes the same warning every time, with nothing about the value itself.
     */
    public static void reportUnexpected() {
        Log.w("IxreDex", "unexpected value");
    }
}

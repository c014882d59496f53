/*
 * Writes the message at error level under the app's log tag; nothing is thrown, so the caller
 * carries on.
 */
package unnamed;

import android.util.Log;

public abstract class RuntimeErrors {
    /** Logs a broken invariant that the caller recovers from. */
    public static void report(String message) {
        Log.e("IxreDex", message);
    }
}

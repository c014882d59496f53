/*
 * Adds nothing of its own: the constructor passes all three arguments up, so it behaves exactly
 * like its parent.
 */
package unnamed;

import android.view.Window;

/** The API 35 policy: the bars are handled as on API 30. */
public final class Api35SystemBarsPolicy extends Api30SystemBarsPolicy {
    public Api35SystemBarsPolicy(Window window, ContextHolder keyboard, byte kind) {
        super(window, keyboard, kind);
    }
}

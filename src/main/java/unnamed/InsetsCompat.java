package unnamed;

import android.content.Context;

public abstract class InsetsCompat {
    /** A string resource of the composition's context. */
    public static String stringResource(int id, ScopeRef composer) {
        return ((Context) composer.consume(AndroidLocals.context)).getString(id);
    }
}

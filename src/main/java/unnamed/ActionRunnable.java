/*
 * Adapts a Kotlin Function0 to Runnable so a handler can post it; run invokes the function on
 * whatever thread runs it and drops its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs a function when posted to a handler (kind 4). */
public final class ActionRunnable implements Runnable {
    public final Function0 action;
    public final byte kind;

    public ActionRunnable(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.invoke();
    }
}

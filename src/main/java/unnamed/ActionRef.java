/*
 * Wraps a composable body so that each call opens a group under key before the body runs and
 * closes it with endRestartGroup afterwards, which keeps the composer's group stack balanced.
 * invoke serves two-argument bodies, and content serves bodies that take a receiver.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A composable lambda: body runs inside its own group, keyed by key. A two-argument body
 * (composer, changed) is invoked; a three-argument one (receiver, composer, changed) gets content.
 */
public final class ActionRef implements Function2 {
    public final int key;
    public final boolean tracked;
    public final Object body;

    public ActionRef(int key, boolean tracked, Object body) {
        this.key = key;
        this.tracked = tracked;
        this.body = body;
    }

    @Override
    public Object invoke(Object currentComposer, Object changed) {
        Composer composer = (Composer) currentComposer;
        // The group opened here is closed only after the body returns normally.
        composer.startGroup(key);
        ((Function2) body).invoke(composer, changed);
        // Ends the group opened by startGroup above; if the body throws, this line is never
        // reached.
        composer.endRestartGroup();
        return Unit.INSTANCE;
    }

    /** Runs a three-argument body with its receiver (a ColumnScope, a RowScope...). */
    public void content(Object receiver, Composer composer, int changed) {
        composer.startGroup(key);
        ((Function3) body).invoke(receiver, composer, changed);
        composer.endRestartGroup();
    }
}

/*
 * A Function1 that returns Unit for any argument; invoke never reads kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A one-argument callback that ignores its argument (kind 2: the default onTextLayout). */
public final class NoOpFunction implements Function1 {
    public final byte kind;

    public NoOpFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}

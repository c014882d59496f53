package unnamed;

import kotlin.Unit;

/** A one-argument callback that ignores its argument (kind 2: the default onTextLayout). */
public final class NoOpAnchor implements Anchor {
    public final byte kind;

    public NoOpAnchor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return Unit.INSTANCE;
    }
}

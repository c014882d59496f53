/*
 * A Disposer whose dispose does nothing for any kind; the kind byte is only stored.
 */
package unnamed;

/** What a DisposableEffect leaves to undo; kind 0 undoes nothing. */
public final class EffectResult implements Disposer {
    public final byte kind;

    public EffectResult(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
    }
}

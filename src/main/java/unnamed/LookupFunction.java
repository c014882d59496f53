/*
 * Function chosen by kind: kind 0 always returns null, and any other kind returns a new Size
 * around target. The argument is never read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** For a size animation of owner: kind 0 gives the animation spec (the default), kind 1 the target size. */
public final class LookupFunction implements Function1 {
    public final SizeAnimationNode owner;
    public final long target;
    public final byte kind;

    public LookupFunction(SizeAnimationNode owner, long target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        return kind == 0 ? null : new Size(target);
    }
}

/*
 * Holds one anchoring function; callers invoke anchor themselves.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Where an edge is anchored: anchor maps an IntOffset to the anchored one. */
public final class AnchorSlot {
    public final Function1 anchor;

    public AnchorSlot(Function1 anchor) {
        this.anchor = anchor;
    }
}

/*
 * A set holds each id once, so repeated calls change nothing in it, but the owner is still
 * invalidated on every call whether or not the set changed.
 */
package unnamed;

import java.util.HashSet;

/** Which node ids are tracked: setTracked(owner, id, true) starts tracking id, false stops it. */
public final class ProbeRegistry {
    public final HashSet<Integer> tracked = new HashSet<>();

    public void setTracked(LayoutOwner owner, int id, boolean track) {
        if (track) {
            tracked.add(id);
        } else {
            tracked.remove(id);
        }
        owner.invalidate();
    }
}

package unnamed;

import java.util.HashSet;

/** Which node ids are tracked: remove(owner, id, true) starts tracking id, false stops it. */
public final class ProbeRegistry {
    public final HashSet<Integer> tracked = new HashSet<>();

    public void remove(LayoutOwner owner, int id, boolean track) {
        if (track) {
            tracked.add(id);
        } else {
            tracked.remove(id);
        }
        owner.invalidate();
    }
}

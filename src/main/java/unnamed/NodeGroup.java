/*
 * Plain list of the modifier nodes that belong to one requester.
 */
package unnamed;

import java.util.ArrayList;

/** The nodes that answer to one requester, such as a focus requester. */
public final class NodeGroup {
    public final ArrayList<LayoutModifierBase> members = new ArrayList<>();
}

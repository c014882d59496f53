/*
 * A fixed set of attributes built from the constructor's arguments, where duplicates collapse in
 * the EnumSet.
 */
package unnamed;

import java.util.EnumSet;

/** The semantics attributes a layout node carries. */
public final class NodeAttributes {
    public final Entries attrs;

    public NodeAttributes(NodeAttribute... attributes) {
        EnumSet<NodeAttribute> set = EnumSet.noneOf(NodeAttribute.class);
        for (NodeAttribute attribute : attributes) {
            set.add(attribute);
        }
        this.attrs = new Entries(set);
    }

    /**
     * Only a membership test is exposed, so the set cannot be changed from outside.
     */
    public static final class Entries {
        private final EnumSet<NodeAttribute> set;

        Entries(EnumSet<NodeAttribute> set) {
            this.set = set;
        }

        public boolean has(NodeAttribute attribute) {
            return set.contains(attribute);
        }
    }
}

/*
 * On insertion, removes the node from its parent NodeGroup's members and adds it back; on removal,
 * takes it out. It never accepts children, and a null parent skips both steps.
 */
package unnamed;

public final class ChildNode extends LayoutModifierBase {
    public NodeGroup parent;

    @Override
    public final void onInserted() {
        NodeGroup parent = this.parent;
        if (parent != null) {
            parent.members.remove(this);
        }
        if (parent != null) {
            parent.members.add(this);
        }
        this.parent = parent;
    }

    @Override
    public final void onRemoved() {
        NodeGroup parent = this.parent;
        if (parent != null) {
            parent.members.remove(this);
        }
    }

    @Override
    public final boolean canHaveChildren() {
        return false;
    }
}

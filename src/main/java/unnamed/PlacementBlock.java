/*
 * Holds the object to place and a kind byte. The default place casts target to a Placeable, so
 * target must be one unless place is overridden.
 */
package unnamed;

/**
 * Places the children of a measure result. Kind 3 puts its one child at the origin; layouts with
 * other placements override place().
 */
public class PlacementBlock {
    public final Object target;
    public final byte kind;

    public PlacementBlock(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public void place() {
        ((Placeable) target).place(0, 0);
    }


    /** Places child at the origin of the size owner chose (a size animation's layout). */
    public PlacementBlock(Object owner, Placeable child, long size) {
        this(child, (byte) 3);
    }
}

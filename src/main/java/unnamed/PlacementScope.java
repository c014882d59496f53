/*
 * Placement is static and takes the scope, so for each child the marking step and the placing step
 * always run in the same order.
 */
package unnamed;

/** Places the children of a layout in one pass (Compose's Placeable.PlacementScope). */
public final class PlacementScope {
    /** Places placeable at the origin, above its siblings by zIndex. */
    public static void place(PlacementScope scope, Placeable placeable, float zIndex) {
        // Runs before placeAt, so any marking is done before the child's position is set.
        scope.handleMotionFrameOfReferencePlacement(placeable);
        placeable.placeAt(IntOffset.plus(0L, placeable.apparentToRealOffset), zIndex, null);
    }

    /** Nothing is placed in a moving frame of reference here, so no placement is marked. */
    public void handleMotionFrameOfReferencePlacement(Placeable placeable) {
    }
}

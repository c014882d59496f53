/*
 * Subclasses do the placing in placeAt. place is a shortcut that uses zIndex 0 and no layer block.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A measured child that its parent places (Compose's Placeable). */
public abstract class Placeable {
    public int width;
    public int height;

    /** Places this at position (x in the high 32 bits, y in the low 32). */
    public abstract void placeAt(long position, float zIndex, Function1 layerBlock);

    public final void place(int x, int y) {
        // Packs x and y into one long before handing them to placeAt.
        placeAt(PackedOffset.pack(x, y), 0.0f, null);
    }


    /** What a placement adds to the given position (always nothing here). */
    public long apparentToRealOffset;
}

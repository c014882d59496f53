/*
 * Places children one after another with a fixed pixel gap and shifts the whole group by whatever
 * space is left.
 */
package unnamed;

/** Children spaced by a fixed gap in dp, the group aligned as alignment says (Compose's spacedBy). */
public final class SpacedArrangement implements HorizontalArrangement, VerticalArrangement {
    public final float space;
    public final SpacingAlignment alignment;

    public SpacedArrangement(float space, SpacingAlignment alignment) {
        this.space = space;
        this.alignment = alignment;
    }

    @Override
    public float getSpacing() {
        return space;
    }

    @Override
    public void arrange(DensityScope scope, int totalSize, int[] sizes, int[] outPositions) {
        // Example: totalSize 100, sizes 20 and 30 and a gap of 10 give used 60 and free 40;
        // centred, the positions are 20 and 50.
        int gap = scope.roundToPx(space);
        int used = 0;
        for (int i = 0; i < sizes.length; i++) {
            used += sizes[i] + (i > 0 ? gap : 0);
        }
        // Overflowing children leave free at 0, so every alignment then starts at 0, as any kind
        // other than 1 or 2 always does.
        int free = Math.max(totalSize - used, 0);
        int position = alignment.kind == 1 ? free : alignment.kind == 2 ? free / 2 : 0;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = position;
            position += sizes[i] + gap;
        }
    }
}

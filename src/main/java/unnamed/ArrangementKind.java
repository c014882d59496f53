/*
 * Computes where each child starts along one axis under one of four fixed rules. The sizes are
 * summed, the leftover space is found, and then either the first offset is moved or a gap is added
 * between children.
 */
package unnamed;

/** The fixed arrangements: 0 packs at the start (top), 1 at the end, 2 centres, 3 spaces between. */
public final class ArrangementKind implements HorizontalArrangement, VerticalArrangement {
    public static final ArrangementKind Start = new ArrangementKind(0);
    public static final ArrangementKind End = new ArrangementKind(1);
    public static final ArrangementKind Center = new ArrangementKind(2);
    public static final ArrangementKind SpaceBetween = new ArrangementKind(3);
    final int kind;

    private ArrangementKind(int kind) {
        this.kind = kind;
    }

    @Override
    public float getSpacing() {
        return 0.0f;
    }

    @Override
    public void arrange(DensityScope scope, int totalSize, int[] sizes, int[] outPositions) {
        int used = 0;
        for (int size : sizes) {
            used += size;
        }
        // Clamped at zero, so children that overflow the space start at 0 and run past the end
        // rather than getting a negative gap.
        int free = Math.max(totalSize - used, 0);
        // Only SpaceBetween with two or more children gets a gap. For totalSize 100 and sizes [20,
        // 30], free is 50, the gap is 50 and the offsets are 0 and 70; End gives 50 and 70; Center
        // gives 25 and 45.
        float gap = kind == 3 && sizes.length > 1 ? free / (float) (sizes.length - 1) : 0.0f;
        float position = kind == 1 ? free : kind == 2 ? free / 2.0f : 0.0f;
        for (int i = 0; i < sizes.length; i++) {
            // The position is kept as a float and rounded per child, so rounding errors from a
            // fractional gap do not build up across children.
            outPositions[i] = Math.round(position);
            position += sizes[i] + gap;
        }
    }
}

/*
 * Measures one line of row or column children and returns its layout result. A first pass measures
 * unweighted children in index order, each bounded by the main-axis room that earlier children and
 * the gaps left; a second pass splits what remains among weighted children by weight. The sizes
 * are then clamped to the constraints, the policy's arrange computes main-axis positions, and
 * placeHelper builds the result. The policy supplies every axis-specific step, so the same code
 * serves rows and columns.
 */
package unnamed;

import java.util.List;

/**
 * The measure rows and columns share: children without weight first, each with the room the
 * others left; then the weighted ones share what remains by weight. The policy says which axis is
 * which.
 */
public abstract class RowColumnLayout {
    public static MeasureResult measure(RowColumnMeasurePolicy policy, int mainAxisMin, int mainAxisMax, int crossAxisMin, int crossAxisMax,
                                        int spacing, DensityScope scope, List measurables, Placeable[] placeables, int startIndex,
                                        int endIndex, int[] crossAxisPositions, int lineIndex) {
        // Only children from startIndex up to endIndex, exclusive, are measured; placeables is
        // indexed by the absolute child index.
        int count = endIndex - startIndex;
        // Gaps sit only between children: 3 children with spacing 8 give 16.
        int spacingTotal = count > 1 ? spacing * (count - 1) : 0;
        float totalWeight = 0.0f;
        int fixedSpace = 0;
        int crossSize = 0;
        for (int i = startIndex; i < endIndex; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            if (weight > 0.0f) {
                totalWeight += weight;
                continue;
            }
            // An unbounded main axis stays unbounded; otherwise the room left is never negative.
            int remaining = mainAxisMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(mainAxisMax - fixedSpace - spacingTotal, 0);
            // The main-axis minimum is 0, so an unweighted child may be as small as it likes.
            Placeable placeable = child.measure(policy.createConstraints(0, remaining, crossAxisMax, false));
            placeables[i] = placeable;
            fixedSpace += policy.mainAxisSize(placeable);
            crossSize = Math.max(crossSize, policy.crossAxisSize(placeable));
        }
        int weightedSpace = 0;
        if (totalWeight > 0.0f) {
            // With an unbounded maximum the weights share the minimum, so weighted children are
            // never sized against infinity.
            int target = mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin;
            int remaining = Math.max(target - fixedSpace - spacingTotal, 0);
            // E.g. 100 px left and weights 1 and 2 give unit 33.33: the first gets round(33.33) =
            // 33, leaving 67, and the second, now the last, takes all 67.
            float unit = remaining / totalWeight;
            int left = remaining;
            for (int i = startIndex; i < endIndex; i++) {
                Measurable child = (Measurable) measurables.get(i);
                RowColumnParentData data = RowColumnParentData.of(child);
                float weight = RowColumnParentData.weightOf(data);
                if (weight <= 0.0f) {
                    continue;
                }
                totalWeight -= weight;
                // The last weighted child takes what rounding left over.
                int size = totalWeight <= 0.0f ? left : Math.min(Math.round(unit * weight), left);
                left -= size;
                // With fill the minimum equals the share, so the child must take all of it;
                // otherwise it may be smaller.
                Placeable placeable = child.measure(policy.createConstraints(RowColumnParentData.fillOf(data) ? size : 0, size, crossAxisMax, true));
                placeables[i] = placeable;
                weightedSpace += policy.mainAxisSize(placeable);
                crossSize = Math.max(crossSize, policy.crossAxisSize(placeable));
            }
        }
        // The size covers children and gaps, is at least the minimum and, when bounded, at most
        // the maximum, so content may overflow it.
        int mainSize = Math.max(fixedSpace + weightedSpace + spacingTotal, mainAxisMin);
        if (mainAxisMax != Integer.MAX_VALUE) {
            mainSize = Math.min(mainSize, mainAxisMax);
        }
        crossSize = Math.min(Math.max(crossSize, crossAxisMin), crossAxisMax);
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            // Every child in the range has been measured by now, weighted ones included, so each
            // slot is set.
            sizes[i] = policy.mainAxisSize(placeables[startIndex + i]);
        }
        int[] positions = new int[count];
        policy.arrange(mainSize, sizes, positions, scope);
        return policy.placeHelper(placeables, scope, positions, mainSize, crossSize, crossAxisPositions, lineIndex, startIndex, endIndex);
    }
}

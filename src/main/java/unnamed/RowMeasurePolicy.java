/*
 * Measures and places children side by side in a horizontal row, with width as the main axis and
 * height as the cross axis. The four intrinsic methods size children from their own intrinsics and
 * split any leftover width by each child's weight from RowColumnParentData. measure hands the real
 * pass to RowColumnLayout.measure with this policy passed in, while the other overrides supply
 * axis sizes, child constraints, arrangement and placement. Spacing always comes from
 * horizontalArrangement, rounded to whole pixels through the DensityScope.
 */
package unnamed;

import java.util.List;

public final class RowMeasurePolicy implements MeasurePolicy, RowColumnMeasurePolicy {
    public final HorizontalArrangement horizontalArrangement;
    public final VerticalAlignment verticalAlignment;

    public RowMeasurePolicy(HorizontalArrangement horizontalArrangement, VerticalAlignment verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final int minIntrinsicHeight(DensityScope scope, List measurables, int availableWidth) {
        // Spacing is converted before the empty check, but an empty list still returns 0 whatever
        // the spacing.
        int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        // With availableWidth 100, spacing 8 and three children, sum starts at min(2 * 8, 100) =
        // 16. Capping the gaps here, and each child below at what remains, keeps sum at most
        // availableWidth, so the remaining width never goes negative.
        int sum = Math.min((measurables.size() - 1) * spacing, availableWidth);
        int size = measurables.size();
        int maxHeight = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            if (weight == 0.0F) {
                // Integer.MAX_VALUE stands for unbounded width and is passed on as is rather than
                // having sum subtracted from it.
                int remainingWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - sum;
                // An unweighted child gets its max intrinsic width, cut to what is left: with
                // widths 20 and 30 the remaining width goes 84, then 64, and sum ends at 66.
                int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remainingWidth);
                sum += childWidth;
                maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(childWidth));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        if (totalWeight == 0.0F) {
            weightUnit = 0;
        } else if (availableWidth == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            // Leftover width per unit of weight: in the example, with total weight 1,
            // round(max(100 - 66, 0) / 1) = 34. The max keeps it from going negative.
            weightUnit = Math.round(Math.max(availableWidth - sum, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int i = 0; i < count; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            // Each weighted child is asked for its height at round(weightUnit * weight), 34 for
            // weight 1 above. An unbounded width is passed straight through as MAX_VALUE, so it is
            // never multiplied.
            if (weight > 0.0F) {
                maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return maxHeight;
    }

    @Override
    public final int maxIntrinsicWidth(DensityScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        // Tracks the largest width any weighted child needs per unit of its weight.
        int maxOfWeights = 0;
        int sum = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            int childWidth = child.maxIntrinsicWidth(height);
            if (weight == 0.0F) {
                sum += childWidth;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                // childWidth / weight is float division. Widths 30 at weight 1 and 40 at weight 2
                // give 30 and 20, so 30 is kept.
                maxOfWeights = Math.max(maxOfWeights, Math.round(childWidth / weight));
            }
        }
        // Scaling the largest per-unit width by the total weight leaves every weighted child at
        // least its own width when width is split by weight: 30 * 3 = 90, plus the unweighted
        // widths.
        int weightedSum = Math.round(maxOfWeights * totalWeight) + sum;
        // Adds n - 1 gaps. Unlike the height methods, the spacing here is not capped.
        return (measurables.size() - 1) * spacing + weightedSum;
    }

    @Override
    public final void arrange(int totalSize, int[] sizes, int[] outPositions, DensityScope scope) {
        // The layout direction from scope is handed to the arrangement, which writes each child's
        // main-axis offset into outPositions.
        this.horizontalArrangement.arrange(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions);
    }

    @Override
    public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        // The cross-axis minimum is 0 in both branches, so children may be shorter than the row.
        // isPrioritizing chooses ConstraintPacker.fitPrioritizingWidth over plain pack.
        if (!isPrioritizing) {
            return ConstraintPacker.pack(mainAxisMin, mainAxisMax, 0, crossAxisMax);
        }
        return ConstraintPacker.fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax);
    }

    @Override
    public final int crossAxisSize(Placeable placeable) {
        return placeable.height;
    }

    /**
     * hashCode mixes the arrangement hash with verticalAlignment.bias, so keep it in step with the
     * fields compared here.
     */
    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another RowMeasurePolicy with an
        // equal arrangement and alignment matches.
        if (this != other) {
            if (other instanceof RowMeasurePolicy) {
                RowMeasurePolicy policy = (RowMeasurePolicy) other;
                if (this.horizontalArrangement.equals(policy.horizontalArrangement) && RuntimeChecks.equal(this.verticalAlignment, policy.verticalAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final MeasureResult measure(DensityScope scope, List measurables, long constraints) {
        // Constraints are unpacked as min and max width, then min and max height, with width as
        // the main axis. Each child gets a fresh Placeable slot, over the full range 0 to size.
        return RowColumnLayout.measure(this, ConstraintUnpacker.minWidth(constraints), ConstraintUnpacker.maxWidth(constraints), ConstraintUnpacker.minHeight(constraints), ConstraintUnpacker.maxHeight(constraints),
                scope.roundToPx(this.horizontalArrangement.getSpacing()), scope, measurables, new Placeable[measurables.size()], 0,
                measurables.size(), null, 0);
    }

    /**
     * The same arithmetic as minIntrinsicHeight, calling child.maxIntrinsicHeight instead of child.minIntrinsicHeight.
     */
    @Override
    public final int maxIntrinsicHeight(DensityScope scope, List measurables, int availableWidth) {
        int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        int sum = Math.min((measurables.size() - 1) * spacing, availableWidth);
        int size = measurables.size();
        int maxHeight = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            if (weight == 0.0F) {
                int remainingWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - sum;
                int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remainingWidth);
                sum += childWidth;
                maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(childWidth));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        if (totalWeight == 0.0F) {
            weightUnit = 0;
        } else if (availableWidth == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            weightUnit = Math.round(Math.max(availableWidth - sum, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int i = 0; i < count; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            if (weight > 0.0F) {
                maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return maxHeight;
    }

    @Override
    public final int mainAxisSize(Placeable placeable) {
        return placeable.width;
    }

    @Override
    public final int hashCode() {
        // 31 times the arrangement hash, plus the hash of the alignment bias.
        int result = this.horizontalArrangement.hashCode() * 31;
        return Float.hashCode(this.verticalAlignment.bias) + result;
    }

    /**
     * The same arithmetic as maxIntrinsicWidth, calling child.minIntrinsicWidth instead of child.maxIntrinsicWidth.
     */
    @Override
    public final int minIntrinsicWidth(DensityScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxOfWeights = 0;
        int sum = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            Measurable child = (Measurable) measurables.get(i);
            float weight = RowColumnParentData.weightOf(RowColumnParentData.of(child));
            int childWidth = child.minIntrinsicWidth(height);
            if (weight == 0.0F) {
                sum += childWidth;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxOfWeights = Math.max(maxOfWeights, Math.round(childWidth / weight));
            }
        }
        int weightedSum = Math.round(maxOfWeights * totalWeight) + sum;
        return (measurables.size() - 1) * spacing + weightedSum;
    }

    @Override
    public final MeasureResult placeHelper(Placeable[] placeables, DensityScope scope, int[] positions, int width, int height, int[] crossAxisPositions,
            int lineIndex, int startIndex, int endIndex) {
        // height is passed as the cross size each child is aligned within, and positions as the
        // main-axis offsets.
        RowColumnPlacement placement = new RowColumnPlacement(placeables, this, height, positions);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, placement);
    }

    @Override
    public final String toString() {
        return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
    }


    @Override
    public final void placeChild(Placeable placeable, int mainPosition, int crossSize) {
        // x is the main position as given. y comes from aligning the child's height within
        // crossSize.
        placeable.place(mainPosition, this.verticalAlignment.align(placeable.height, crossSize));
    }
}

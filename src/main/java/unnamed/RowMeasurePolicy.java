package unnamed;

import java.util.List;

/**
 * Row policy: children are laid out horizontally. Children with positive weight share the width
 * left after fixed children and spacing.
 */
public final class RowMeasurePolicy implements il0, k31 {
    public final zb horizontalArrangement;
    public final ge verticalAlignment;

    public RowMeasurePolicy(zb horizontalArrangement, ge verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final int a(lc0 scope, List measurables, int availableWidth) {
        int spacing = scope.Q(this.horizontalArrangement.a());
        if (measurables.isEmpty()) {
            return 0;
        }
        // Gaps total (n-1)*spacing, capped at availableWidth. For example, 3 children with spacing
        // 8 take 16.
        int sum = Math.min((measurables.size() - 1) * spacing, availableWidth);
        int size = measurables.size();
        int maxHeight = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            if (weight == 0.0F) {
                // Integer.MAX_VALUE means unbounded and is passed through rather than reduced.
                int remainingWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - sum;
                int childWidth = Math.min(child.X(Integer.MAX_VALUE), remainingWidth);
                sum += childWidth;
                maxHeight = Math.max(maxHeight, child.f(childWidth));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        // With no weighted children the unit is 0 and the second loop adds nothing. A child with
        // negative weight falls in neither branch and is skipped.
        if (totalWeight == 0.0F) {
            weightUnit = 0;
        } else if (availableWidth == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            // Example: available 300, fixed sum 100 and total weight 2 give unit 100, so weight
            // 1.5 gets 150. The max with 0 keeps the unit non-negative when fixed children
            // overflow.
            weightUnit = Math.round(Math.max(availableWidth - sum, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int i = 0; i < count; i++) {
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            if (weight > 0.0F) {
                maxHeight = Math.max(maxHeight, child.f(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return maxHeight;
    }

    /**
     * Intrinsic width: the unit is the largest width/weight among weighted children, so each gets
     * at least its own width. Weights 1 and 2 with widths 30 and 40 give unit 30 and weighted
     * total 90.
     */
    @Override
    public final int b(lc0 scope, List measurables, int height) {
        int spacing = scope.Q(this.horizontalArrangement.a());
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxOfWeights = 0;
        int sum = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            int childWidth = child.X(height);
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
    public final void c(int totalSize, int[] sizes, int[] outPositions, kl0 scope) {
        this.horizontalArrangement.d(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions);
    }

    @Override
    public final long d(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        if (!isPrioritizing) {
            return en.a(mainAxisMin, mainAxisMax, 0, crossAxisMax);
        }
        return mo1.J(mainAxisMin, mainAxisMax, 0, crossAxisMax);
    }

    @Override
    public final int e(mw0 placeable) {
        return placeable.c;
    }

    /**
     * hashCode mixes the arrangement hash with verticalAlignment.a, so keep it in step with the
     * fields compared here.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RowMeasurePolicy) {
                RowMeasurePolicy policy = (RowMeasurePolicy) other;
                if (this.horizontalArrangement.equals(policy.horizontalArrangement) && sc0.g(this.verticalAlignment, policy.verticalAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final jl0 f(kl0 scope, List measurables, long constraints) {
        return fo.a0(this, dn.j(constraints), dn.i(constraints), dn.h(constraints), dn.g(constraints),
                scope.Q(this.horizontalArrangement.a()), scope, measurables, new mw0[measurables.size()], 0,
                measurables.size(), null, 0);
    }

    /**
     * The same arithmetic as a, calling child.a0 instead of child.f.
     */
    @Override
    public final int g(lc0 scope, List measurables, int availableWidth) {
        int spacing = scope.Q(this.horizontalArrangement.a());
        if (measurables.isEmpty()) {
            return 0;
        }
        int sum = Math.min((measurables.size() - 1) * spacing, availableWidth);
        int size = measurables.size();
        int maxHeight = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            if (weight == 0.0F) {
                int remainingWidth = availableWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : availableWidth - sum;
                int childWidth = Math.min(child.X(Integer.MAX_VALUE), remainingWidth);
                sum += childWidth;
                maxHeight = Math.max(maxHeight, child.a0(childWidth));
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
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            if (weight > 0.0F) {
                maxHeight = Math.max(maxHeight, child.a0(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return maxHeight;
    }

    @Override
    public final int h(mw0 placeable) {
        return placeable.a;
    }

    @Override
    public final int hashCode() {
        int result = this.horizontalArrangement.hashCode() * 31;
        return Float.hashCode(this.verticalAlignment.a) + result;
    }

    /**
     * The same arithmetic as b, calling child.O instead of child.X.
     */
    @Override
    public final int i(lc0 scope, List measurables, int height) {
        int spacing = scope.Q(this.horizontalArrangement.a());
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxOfWeights = 0;
        int sum = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            dl0 child = (dl0) measurables.get(i);
            float weight = vn.x(vn.w(child));
            int childWidth = child.O(height);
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
    public final jl0 j(mw0[] placeables, kl0 scope, int[] positions, int width, int height, int[] crossAxisPositions,
            int lineIndex, int startIndex, int endIndex) {
        z2 placement = new z2(placeables, this, height, positions);
        return scope.e0(width, height, jz.a, placement);
    }

    @Override
    public final String toString() {
        return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
    }
}

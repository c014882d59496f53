package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpringSpec implements FiniteAnimationSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringSpec(int defaults, Object visibilityThreshold) {
        // Fixed damping 1.0 and stiffness 1500. Bit 2 of defaults (value 4) drops the visibilityThreshold to null.
        this(1.0f, 1500.0f, (defaults & 4) != 0 ? null : visibilityThreshold);
    }

    public SpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override

    public final VectorizedSpec vectorize(TwoWayConverter renderContext) {
        Object object = this.visibilityThreshold;
        // A null visibilityThreshold skips the converter and yields a null threshold.
        AnimationVector threshold = object == null ? null : (AnimationVector)renderContext.converter.convert(object);
        float f = this.dampingRatio;
        float f2 = this.stiffness;
        return new VectorizedSpringSpec(f, f2, threshold);
    }

    public final boolean equals(Object object) {
        if (!(object instanceof SpringSpec)) return false;
        SpringSpec other = (SpringSpec)object;
        return other.dampingRatio == this.dampingRatio && other.stiffness == this.stiffness && Intrinsics.areEqual(other.visibilityThreshold, this.visibilityThreshold);
    }

    @Override

    public final int hashCode() {
        Object object = this.visibilityThreshold;
        int n = object != null ? object.hashCode() : 0;
        n *= 31;
        // The hash covers visibilityThreshold, damping ratio and stiffness, in that order.
        n = HashCombiner.combineFloat(this.dampingRatio, n, 31) + Float.hashCode(this.stiffness);
        return n;
    }
}

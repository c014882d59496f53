/*
 * Spring animation settings made of a damping ratio, a stiffness and an optional visibility
 * threshold. vectorize turns them into a VectorizedSpringSpec for a given type converter, and
 * equality and hashing cover all three fields.
 */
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

    /**
     * No checks are made, so any damping or stiffness, including zero or negative values, is
     * stored as given.
     */
    public SpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override

    public final VectorizedSpec vectorize(TwoWayConverter converter) {
        Object object = this.visibilityThreshold;
        // A null visibilityThreshold skips the converter and yields a null threshold.
        AnimationVector threshold = object == null ? null : (AnimationVector)converter.converter.convert(object);
        float dampingRatio = this.dampingRatio;
        float stiffness = this.stiffness;
        return new VectorizedSpringSpec(dampingRatio, stiffness, threshold);
    }

    public final boolean equals(Object object) {
        if (!(object instanceof SpringSpec)) return false;
        SpringSpec other = (SpringSpec)object;
        // Damping and stiffness are compared as floats with ==, and the threshold with a null-safe
        // equals, so two null thresholds match.
        return other.dampingRatio == this.dampingRatio && other.stiffness == this.stiffness && Intrinsics.areEqual(other.visibilityThreshold, this.visibilityThreshold);
    }

    @Override

    public final int hashCode() {
        Object object = this.visibilityThreshold;
        int hash = object != null ? object.hashCode() : 0;
        hash *= 31;
        // The hash covers visibilityThreshold, damping ratio and stiffness, in that order.
        hash = HashCombiner.combineFloat(this.dampingRatio, hash, 31) + Float.hashCode(this.stiffness);
        return hash;
    }
}

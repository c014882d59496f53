package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpringSpec implements FiniteAnimationSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object tint;

    public SpringSpec(int n, Object object) {
        // Fixed damping 1.0 and stiffness 1500. Bit 2 of n (value 4) drops the tint to null.
        this(1.0f, 1500.0f, (n & 4) != 0 ? null : object);
    }

    public SpringSpec(float f, float f2, Object object) {
        this.dampingRatio = f;
        this.stiffness = f2;
        this.tint = object;
    }

    @Override

    public final VectorizedSpec vectorize(TwoWayConverter renderContext) {
        Object object = this.tint;
        // A null tint skips the converter and yields a null color value.
        AnimationVector colorValue = object == null ? null : (AnimationVector)renderContext.converter.convert(object);
        float f = this.dampingRatio;
        float f2 = this.stiffness;
        return new VectorizedSpringSpec(f, f2, colorValue);
    }

    public final boolean equals(Object object) {
        if (!(object instanceof SpringSpec)) return false;
        SpringSpec other = (SpringSpec)object;
        return other.dampingRatio == this.dampingRatio && other.stiffness == this.stiffness && Intrinsics.areEqual(other.tint, this.tint);
    }

    @Override

    public final int hashCode() {
        Object object = this.tint;
        int n = object != null ? object.hashCode() : 0;
        n *= 31;
        // The hash covers tint, damping ratio and stiffness, in that order.
        n = HashCombiner.combineFloat(this.dampingRatio, n, 31) + Float.hashCode(this.stiffness);
        return n;
    }
}

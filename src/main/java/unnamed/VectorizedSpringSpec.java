/*
 * Solves each vector component as a spring in closed form. resolve turns the play time into
 * seconds and the start into an offset from the target, and motion picks the overdamped,
 * critically damped or underdamped solution by dampingRatio. Value and velocity share resolve and
 * differ only in which half of motion's pair they keep.
 */
package unnamed;

/**
 * A spring of unit mass per value of the vector (Compose's VectorizedSpringSpec): stiffness and
 * damping ratio set its motion from the initial value and velocity towards the target.
 */
public final class VectorizedSpringSpec implements VectorizedSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final AnimationVector visibilityThreshold;

    public VectorizedSpringSpec(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Part 0 selects the position half of motion's result.
        return resolve(playTimeNanos, initialValue, targetValue, initialVelocity, 0);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return resolve(playTimeNanos, initialValue, targetValue, initialVelocity, 1);
    }

    private AnimationVector resolve(long playTimeNanos, AnimationVector initial, AnimationVector target, AnimationVector velocity, int part) {
        AnimationVector result = new AnimationVector(initial.size());
        for (int i = 0; i < result.values.length; i++) {
            // The offset is initial minus target, so motion decays towards 0 and the value is
            // target plus offset; initial 10, target 4 at time 0 gives offset 6 and value 10.
            double[] motion = motion(initial.values[i] - target.values[i], velocity.values[i], playTimeNanos / 1e9);
            result.values[i] = (float) (part == 0 ? target.values[i] + motion[0] : motion[1]);
        }
        return result;
    }

    /** The offset from the target and the velocity after t seconds, from offset x0 at velocity v0. */
    private double[] motion(double x0, double v0, double t) {
        // With unit mass the natural angular frequency is the square root of stiffness: stiffness
        // 400 gives omega 20 rad/s.
        double omega = Math.sqrt(stiffness);
        double zeta = dampingRatio;
        // Overdamped: two real negative exponents, no oscillation.
        if (zeta > 1) {
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double plus = -zeta * omega + root;
            double minus = -zeta * omega - root;
            // a and b satisfy a + b = x0 and a*minus + b*plus = v0; stiffness 1, zeta 1.25 give
            // root 0.75, plus -0.5, minus -2, and x0 1, v0 0 give b 4/3, a -1/3.
            double b = (minus * x0 - v0) / (minus - plus);
            double a = x0 - b;
            return new double[] {a * Math.exp(minus * t) + b * Math.exp(plus * t),
                    a * minus * Math.exp(minus * t) + b * plus * Math.exp(plus * t)};
        }
        // Exact equality, so only a ratio of exactly 1 takes this branch; values just above or
        // below use the other two formulas.
        if (zeta == 1) {
            // Chosen so the velocity at t 0, b minus omega*x0, equals v0.
            double b = v0 + omega * x0;
            double decay = Math.exp(-omega * t);
            return new double[] {(x0 + b * t) * decay, (b - omega * (x0 + b * t)) * decay};
        }
        // Underdamped: the oscillation runs at the damped frequency, below omega.
        double damped = omega * Math.sqrt(1 - zeta * zeta);
        // Chosen so the derivative at t 0, -zeta*omega*x0 + damped*sinCoefficient, equals v0.
        double sinCoefficient = (zeta * omega * x0 + v0) / damped;
        double decay = Math.exp(-zeta * omega * t);
        double cos = Math.cos(damped * t);
        double sin = Math.sin(damped * t);
        double position = decay * (x0 * cos + sinCoefficient * sin);
        // The velocity is the product-rule derivative of decay times the cosine and sine term;
        // with zeta 0 and stiffness 1 the position is cos t and the velocity -sin t.
        return new double[] {position, -zeta * omega * position + decay * damped * (sinCoefficient * cos - x0 * sin)};
    }
}

/*
 * An animation spec over single floats defined by three functions of start, end and initial
 * velocity: a time, the value at a time and the velocity at a time. interpolate and vectorize are
 * built on those three functions.
 */
package unnamed;

public interface FloatAnimationSpec extends AnimationSpec {
    // Value at the time that timeAt gives for the same arguments
    default float interpolate(float start, float end, float velocity) {
        return valueAt(timeAt(start, end, velocity), start, end, velocity);
    }

    @Override
    default VectorizedSpec vectorize(TwoWayConverter converter) {
        // The type converter is unused; each call wraps this interpolator in a new VectorizedFloatSpec.
        return new VectorizedFloatSpec(this);
    }

    float velocityAt(long time, float start, float end, float velocity);

    float valueAt(long time, float start, float end, float velocity);

    long timeAt(float start, float end, float velocity);
}

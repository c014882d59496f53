/*
 * One build per type converter, which maps values to vectors.
 */
package unnamed;

/** Builds the vectorized form of a keyframes spec for a type converter. */
public interface VectorizedKeyframesFactory {
    VectorizedKeyframes build(TwoWayConverter converter);
}

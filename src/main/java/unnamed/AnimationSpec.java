/*
 * Implementations give a VectorizedSpec for values that the converter maps to vectors.
 */
package unnamed;

/** An animation spec that can be turned into one for vectors of values. */
public interface AnimationSpec {
    VectorizedSpec vectorize(TwoWayConverter converter);
}

package unnamed;

/** Builds the vectorized form of a keyframes spec for a render context. */
public interface VectorizedKeyframesFactory {
    VectorizedKeyframes build(TwoWayConverter renderContext);
}

package unnamed;

/** Builds the vectorized form of a keyframes spec for a render context. */
public interface SnapshotFactory {
    IndexSnapshot build(RenderContext renderContext);
}

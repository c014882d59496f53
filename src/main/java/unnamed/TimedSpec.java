package unnamed;

/** A vector animation of fixed length: getPosition() is its duration and getDepth() its delay, in ms. */
public interface TimedSpec extends VectorizedSpec {
    int getPosition();

    int getDepth();
}

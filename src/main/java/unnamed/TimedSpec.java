/*
 * Implementations report a fixed length and a start delay alongside the VectorizedSpec behaviour.
 */
package unnamed;

/** A vector animation of fixed length: getDurationMillis() is its duration and getDelayMillis() its delay, in ms. */
public interface TimedSpec extends VectorizedSpec {
    int getDurationMillis();

    int getDelayMillis();
}

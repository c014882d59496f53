/*
 * A fixed-length float array set at construction with every value at 0; size returns that length.
 */
package unnamed;

/** A vector of animated floats (Compose's AnimationVector). */
public final class AnimationVector {
    public final float[] values;

    public AnimationVector(int size) {
        this.values = new float[size];
    }

    public int size() {
        return values.length;
    }
}

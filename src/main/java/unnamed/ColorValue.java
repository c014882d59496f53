package unnamed;

/** A vector of animated floats (Compose's AnimationVector). */
public final class ColorValue {
    public final float[] values;

    public ColorValue(int size) {
        this.values = new float[size];
    }

    public int size() {
        return values.length;
    }
}

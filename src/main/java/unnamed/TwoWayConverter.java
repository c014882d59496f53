/*
 * Wraps one converter function; the no-argument constructor uses FLOAT.
 */
package unnamed;

/** What an animation spec is vectorized for: the conversion of its values to vectors (Compose's TwoWayConverter). */
public final class TwoWayConverter {
    /** Converts a value to its AnimationVector vector. */
    public interface Converter {
        Object convert(Object value);
    }

    /** A number becomes a one-value vector. */
    public static final Converter FLOAT = value -> {
        AnimationVector vector = new AnimationVector(1);
        vector.values[0] = ((Number) value).floatValue();
        return vector;
    };

    public final Converter converter;

    public TwoWayConverter() {
        this(FLOAT);
    }

    public TwoWayConverter(Converter converter) {
        this.converter = converter;
    }
}

package unnamed;

/** What an animation spec is vectorized for: the conversion of its values to vectors (Compose's TwoWayConverter). */
public final class RenderContext {
    /** Converts a value to its ColorValue vector. */
    public interface Converter {
        Object convert(Object value);
    }

    /** A number becomes a one-value vector. */
    public static final Converter FLOAT = value -> {
        ColorValue vector = new ColorValue(1);
        vector.values[0] = ((Number) value).floatValue();
        return vector;
    };

    public final Converter converter;

    public RenderContext() {
        this(FLOAT);
    }

    public RenderContext(Converter converter) {
        this.converter = converter;
    }
}

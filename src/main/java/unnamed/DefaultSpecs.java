package unnamed;

public final class DefaultSpecs {
    /**
     * One shared instance, built from Codec.INSTANCE when the class loads.
     */
    public static final IgnoringExceptionHandler DEFAULT = new IgnoringExceptionHandler(Codec.INSTANCE);
}

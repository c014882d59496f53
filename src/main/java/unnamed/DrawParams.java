package unnamed;

/** Canvas, density, layout direction and size (packed as PackedSize) of a draw. */
public final class DrawParams {
    public Canvas sessionKey;
    public Scope localSource;
    public Direction remoteSource = Direction.Ltr;
    public long timestamp;
}

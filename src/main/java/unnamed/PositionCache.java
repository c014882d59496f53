package unnamed;

/** What a size-animating node keeps between its passes. */
public final class PositionCache {
}

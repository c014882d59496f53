package unnamed;

/**
 * Marker interface; it declares no members beyond those of n00.
 */
public interface PathSegment extends n00 {
}

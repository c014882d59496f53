package unnamed;

/**
 * Marker interface; it declares no members beyond those of PathElement.
 */
public interface PathSegment extends PathElement {
}

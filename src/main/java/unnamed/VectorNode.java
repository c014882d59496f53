package unnamed;

/** A part of a vector image: a group (VectorGroup) or a path. */
public abstract class VectorNode {
}

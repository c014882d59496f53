package unnamed;

/** A part of a vector image: a group (TextRunInfo) or a path. */
public abstract class VectorNode {
}

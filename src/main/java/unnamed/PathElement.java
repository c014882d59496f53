package unnamed;

/** A segment of a path; the role declares no members of its own. */
public interface PathElement {
}

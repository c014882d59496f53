package unnamed;

/** The axis a scrollable moves along. */
public enum ScopeKind {
    Vertical,
    Horizontal
}

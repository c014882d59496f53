package unnamed;

/** The lookahead state of a size-animating node. */
public final class LookupState {
}

package unnamed;

/** Where a component reports its interactions (presses, hovers). */
public final class MutableInteractionSource {
}

/*
 * A sentinel for an empty remembered slot; it has no equals override, so it matches only itself,
 * and toString only aids debugging.
 */
package unnamed;

/** What rememberedValue() returns for a slot that holds nothing yet. */
public final class EmptyMarker {
    EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}

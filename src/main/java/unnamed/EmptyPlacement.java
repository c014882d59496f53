/*
 * A singleton with a private constructor, so INSTANCE is the only value and can be compared by
 * identity.
 */
package unnamed;

/** The empty alignment-line map given to layout(...). */
public final class EmptyPlacement {
    public static final EmptyPlacement INSTANCE = new EmptyPlacement();

    private EmptyPlacement() {
    }
}

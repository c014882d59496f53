/*
 * Holds the shared Empty marker, which is compared by identity to tell that a remembered slot has
 * no value yet.
 */
package unnamed;

public abstract class RememberSlots {
    public static final EmptyMarker Empty = new EmptyMarker();
}

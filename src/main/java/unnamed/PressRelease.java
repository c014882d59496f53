/*
 * Carries only the Press it releases, and that reference cannot change.
 */
package unnamed;

/** The press source ended in a release (Compose's PressInteraction.Release). */
public final class PressRelease implements InteractionEvent {
    public final Press source;

    public PressRelease(Press source) {
        this.source = source;
    }
}

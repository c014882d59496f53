/*
 * Carries only the Press it cancels, and that reference cannot change.
 */
package unnamed;

/** The press source was cancelled (Compose's PressInteraction.Cancel). */
public final class PressCancel implements InteractionEvent {
    public final Press source;

    public PressCancel(Press source) {
        this.source = source;
    }
}

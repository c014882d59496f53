/*
 * A singleton stream event for the idle state; toString gives "Idle".
 */
package unnamed;

/** No stream is running. */
public final class IdleStatus implements StreamEvent {
    public static final IdleStatus INSTANCE = new IdleStatus();

    private IdleStatus() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}

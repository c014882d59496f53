/*
 * Holds a pointer's current and previous uptime, position and down state, with the rest of its
 * event data. Every field is final except the consumed flag, which only moves from false to true.
 * PointerChanges reads these fields to find new presses and movement.
 */
package unnamed;

import java.util.List;

/** A pointer's change between two events (Compose's PointerInputChange). */
public final class PointerChange {
    public final long id;
    public final long uptime;
    /**
     * A packed float offset, with x in the high 32 bits and y in the low 32.
     */
    public final long position;
    public final boolean down;
    public final float pressure;
    public final long previousUptime;
    public final long previousPosition;
    public final boolean previousDown;
    public final int type;
    public final List historical;
    public final long scrollDelta;
    public final long originalEventPosition;
    public final int classification;
    public final int buttons;
    /**
     * Once this is set, positionChange reports no movement unless it is asked to ignore
     * consumption.
     */
    private boolean consumed;

    public PointerChange(long id, long uptime, long position, boolean down, float pressure, long previousUptime, long previousPosition,
                         boolean previousDown, int type, List historical, long scrollDelta, long originalEventPosition,
                         int classification, int buttons) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousDown = previousDown;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
        this.classification = classification;
        this.buttons = buttons;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void consume() {
        // No method clears the flag, so consumption lasts as long as this object does.
        consumed = true;
    }
}

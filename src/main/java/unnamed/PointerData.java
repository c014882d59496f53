/*
 * One pointer's values from a platform event, stored exactly as given. The constructor copies its
 * arguments into final fields and checks none of them.
 */
package unnamed;

import java.util.List;

/** One pointer of a platform event; positions are packed float offsets. */
public final class PointerData {
    public final long id;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    /**
     * Pressure, type, buttons and classification have matching fields in PointerChange, so they
     * can be passed on unchanged.
     */
    public final float pressure;
    public final int pointerType;
    public final List historical;
    public final long scrollDelta;
    public final long originalEventPosition;
    public final int classification;
    public final int buttons;

    public PointerData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int pointerType,
                       List historical, long scrollDelta, long originalEventPosition, int classification, int buttons) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.pointerType = pointerType;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
        this.classification = classification;
        this.buttons = buttons;
    }
}

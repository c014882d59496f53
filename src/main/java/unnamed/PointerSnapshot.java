/*
 * Three final values taken from a pointer while it is down. Because they are final, a later event
 * needs a new snapshot.
 */
package unnamed;

/** What is kept of a pointer that is down, for the next event's previous values. */
public final class PointerSnapshot {
    public final long uptime;
    public final long positionOnScreen;
    public final boolean down;

    public PointerSnapshot(long uptime, long positionOnScreen, boolean down) {
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.down = down;
    }
}

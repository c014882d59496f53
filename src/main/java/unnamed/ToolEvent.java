/*
 * Immutable event value that TouchTracker builds from a HitResult position and passes to
 * InputSink.send. Boxed fields are null where they don't apply. Pointer events leave keyCode,
 * flags and both phases null. A scroll carries either a scroll phase or a momentum phase.
 */
package unnamed;

/**
 * One input event for the Mac (packet 80). Coordinates are 0..1 in the picture; dx and dy are
 * scroll deltas in points; keyCode and flags are a macOS key code and modifier flags; the phases
 * are those of a scroll and of its momentum. The last argument is unused.
 */
public final class ToolEvent {
    public final InputEventType type;
    public final double x;
    public final double y;
    public final double dx;
    public final double dy;
    public final Integer keyCode;
    public final Long flags;
    public final Integer scrollPhase;
    public final Integer momentumPhase;

    public ToolEvent(InputEventType type, double x, double y, double dx, double dy, Integer keyCode, Long flags,
            Integer scrollPhase, Integer momentumPhase, int defaultsMask) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.keyCode = keyCode;
        this.flags = flags;
        this.scrollPhase = scrollPhase;
        this.momentumPhase = momentumPhase;
    }
}

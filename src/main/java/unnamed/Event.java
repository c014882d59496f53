/*
 * An immutable pair of an int type code and an untyped payload, which the receiver has to cast.
 */
package unnamed;

/** A typed event with an opaque payload, as EventSink receives them. */
public final class Event {
    public final int type;
    public final Object payload;

    public Event(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}

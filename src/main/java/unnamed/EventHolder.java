/*
 * An immutable carrier for a pointer event's payload, its source object and a kind byte that says
 * how to read the payload.
 */
package unnamed;

/**
 * A pointer event: payload is its list of PointerData as read from the platform, or, once
 * processed (kind 12), a LongMap of PointerChange by pointer id.
 */
public final class EventHolder {
    /**
     * Typed as Object, so readers must cast it according to kind.
     */
    public final Object payload;
    public final Object source;
    public final byte kind;

    public EventHolder(Object payload, Object source, byte kind) {
        this.payload = payload;
        this.source = source;
        this.kind = kind;
    }
}

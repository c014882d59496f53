/*
 * Immutable pair of transport type and host; the no-argument form is the NONE snapshot.
 */
package unnamed;

/** The network the tablet is best reached on, and its IPv4 address; NONE when there is none. */
public final class NetworkSnapshot {
    public final TransportType type;
    /**
     * Null in the NONE snapshot.
     */
    public final String host;

    public NetworkSnapshot(TransportType type, String host) {
        this.type = type;
        this.host = host;
    }

    public NetworkSnapshot() {
        this(TransportType.NONE, null);
    }
}

/*
 * Stream event carrying a host string. It equals another only when both hosts match, and its hash
 * and text form come from the host.
 */
package unnamed;

public final class StreamingHost implements StreamEvent {
    public final String host;

    public StreamingHost(String host) {
        this.host = host;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A different instance is equal only if it is a StreamingHost whose host matches by
            // equals.
            return (obj instanceof StreamingHost) && this.host.equals(((StreamingHost) obj).host);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final String toString() {
        return HashCombiner.concat("Streaming(host=", this.host, ")");
    }
}

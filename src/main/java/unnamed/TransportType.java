/*
 * Keep the constant order stable, since ordinal-based priority depends on it.
 */
package unnamed;

/** Network kinds; LayerFactory.transportPriority prefers Ethernet, then Wi-Fi, by ordinal. */
public enum TransportType {
    WIFI,
    ETHERNET,
    USB,
    CELLULAR,
    OTHER,
    NONE
}

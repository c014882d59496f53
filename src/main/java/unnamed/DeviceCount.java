/*
 * Boxes the count into an ObservableValue, and readers cast the value back to Integer.
 */
package unnamed;

/** The number of trusted Macs, as a state. */
public final class DeviceCount extends ObservableValue {
    public DeviceCount(int count) {
        super(count);
    }
}

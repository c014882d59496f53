package unnamed;

/** The number of trusted Macs, as a state. */
public final class DeviceList extends ObservableValue {
    public DeviceList(int count) {
        super(count);
    }
}

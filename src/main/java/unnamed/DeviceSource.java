/*
 * Plain mutable holder: setValue replaces the field with no copying, locking or change
 * notification.
 */
package unnamed;

/** A value holder whose value a detachable store keeps an eye on. */
public final class DeviceSource implements ValueHolder {
    public Object value;

    public DeviceSource(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}

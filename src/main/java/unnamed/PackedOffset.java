package unnamed;

import java.io.Serializable;

public final class PackedOffset implements Serializable {
    /**
     * Mutable holder; PopupPositionCalculator writes its computed position here.
     */
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

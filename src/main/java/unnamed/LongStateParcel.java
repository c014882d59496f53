/*
 * Observable long that writes its current value into a Parcel as a single long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A long state that can be saved in a Parcel. */
public final class LongStateParcel extends ObservableValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator((byte) 4);

    public LongStateParcel(long value) {
        super(value);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The value must be a non-null Long; anything else fails the cast or the unboxing.
        out.writeLong((Long) getValue());
    }
}

/*
 * Writes an observable value to a Parcel as one int; rebuilding goes through CREATOR, the shared
 * ParcelCreator of kind 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A int state that can be saved in a Parcel. */
public final class IntStateParcel extends ObservableValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator((byte) 3);

    public IntStateParcel(int value) {
        super(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The value is unboxed, so a null or non-Integer value throws.
        out.writeInt((Integer) getValue());
    }
}

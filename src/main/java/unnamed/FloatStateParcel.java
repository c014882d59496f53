/*
 * An ObservableValue holding a Float that writes itself to a Parcel as one float. Reading it back
 * is left to the shared ParcelCreator with kind 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A float state that can be saved in a Parcel. */
public final class FloatStateParcel extends ObservableValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator((byte) 2);

    public FloatStateParcel(float value) {
        super(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The value must be a non-null Float, or the cast or unboxing throws.
        out.writeFloat((Float) getValue());
    }
}

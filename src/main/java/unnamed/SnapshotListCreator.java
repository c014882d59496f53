/*
 * Rebuilds a ParcelableSnapshotList from a parcel: first an int count, then that many values read
 * in order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what ParcelableSnapshotList.writeToParcel wrote: the size, then each element. */
public final class SnapshotListCreator implements Parcelable.Creator<ParcelableSnapshotList> {
    @Override
    public ParcelableSnapshotList createFromParcel(Parcel parcel) {
        int size = parcel.readInt();
        ParcelableSnapshotList list = new ParcelableSnapshotList();
        // Values are read with this class's loader, so element classes must be loadable from it. A
        // count of zero or less gives an empty list.
        ClassLoader loader = SnapshotListCreator.class.getClassLoader();
        for (int i = 0; i < size; i++) {
            list.add(parcel.readValue(loader));
        }
        return list;
    }

    @Override
    public ParcelableSnapshotList[] newArray(int size) {
        return new ParcelableSnapshotList[size];
    }
}

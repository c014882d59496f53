/*
 * A Parcelable creator shared by five types, with mode choosing the type: 0 ActivityResult, 1
 * ParcelImpl, then 2, 3 and any other mode the float, int and long state parcels. createFromParcel
 * and newArray use the same mapping, so each array matches the type created.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator {
   public final byte mode;

   public ParcelCreator(byte mode) {
      this.mode = mode;
   }

   @Override
   public final Object createFromParcel(Parcel in) {
      switch (this.mode) {
         case 0:
            // Reads fields in the order they were written: the result code, then an int flag where
            // 0 means no Intent, then the Intent only when the flag is non-zero.
            int resultCode = in.readInt();
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new ActivityResult(data, resultCode);
         case 1:
            // The Parcel constructor is protected; the library's own creator calls it.
            return ParcelImpl.CREATOR.createFromParcel(in);
         case 2:
            float floatValue = in.readFloat();
            return new FloatStateParcel(floatValue);
         case 3:
            int intValue = in.readInt();
            return new IntStateParcel(intValue);
         default:
            // Any mode other than 0 to 3 reads a single long.
            long longValue = in.readLong();
            return new LongStateParcel(longValue);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.mode) {
         case 0:
            return new ActivityResult[size];
         case 1:
            return new ParcelImpl[size];
         case 2:
            return new FloatStateParcel[size];
         case 3:
            return new IntStateParcel[size];
         default:
            return new LongStateParcel[size];
      }
   }
}

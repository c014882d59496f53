/*
 * Carries an activity's result code and optional result Intent as a Parcelable value with a
 * readable toString. The parcel layout is the result code, then a 0/1 presence flag, then the
 * Intent's own parcel data when it is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
  /**
   * Reading from a parcel is delegated to ParcelCreator of kind 0, which has to read in the order
   * writeToParcel writes.
   */
  public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator((byte) 0);
  public final Intent data;
  public final int resultCode;

  public ActivityResult(Intent data, int resultCode) {
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
    int i = this.resultCode;
    // Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so -1 prints RESULT_OK, 0 prints
    // RESULT_CANCELED and 5 prints 5.
    sb.append(i != Activity.RESULT_OK ? i != Activity.RESULT_CANCELED ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
    sb.append(", data=");
    sb.append(this.data);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.resultCode);
    Intent intent = this.data;
    // The flag lets a null data Intent round-trip, since nothing follows it when it is 0.
    out.writeInt(intent == null ? 0 : 1);
    if (intent != null) {
      intent.writeToParcel(out, flags);
    }
  }
}

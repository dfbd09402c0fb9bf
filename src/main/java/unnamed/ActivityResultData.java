/*
 * A mutable parcelable holder for an activity's result code and data intent; its CREATOR is a
 * ParcelCreator of kind 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of an activity: its result code and the optional data intent.
 */
public final class ActivityResultData implements Parcelable {
    public static final Parcelable.Creator<ActivityResultData> CREATOR = new ParcelCreator((byte) 1);
    public int resultCode;
    public Intent data;

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    // Written in the order ParcelCreator kind 1 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // An int flag says whether an intent follows.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            // flags are passed on unchanged, so the intent is written under the same parcelable
            // flags as this object.
            data.writeToParcel(dest, flags);
        }
    }
}

/*
 * Saves a single int. CREATOR, the field Android looks up to rebuild the object, is a
 * ParcelCreator of kind 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable holding one int value.
 */
public final class IntSavedState implements Parcelable {
    public static final Parcelable.Creator<IntSavedState> CREATOR = new ParcelCreator((byte) 0);
    public int value;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    // Written in the order ParcelCreator kind 0 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}

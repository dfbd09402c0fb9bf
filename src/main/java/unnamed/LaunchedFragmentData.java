/*
 * Carries a launching fragment's who string and request code through a Parcel, read back by
 * ParcelCreator kind 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fragment that launched a request: its who and request code.
 */
public final class LaunchedFragmentData implements Parcelable {
    /**
     * The shared ParcelCreator builds these objects back from a parcel. Its kind 8 must read the
     * string and then the int, matching writeToParcel.
     */
    public static final Parcelable.Creator<LaunchedFragmentData> CREATOR = new ParcelCreator((byte) 8);
    public String who;
    public int requestCode;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    // Written in the order ParcelCreator kind 8 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(who);
        dest.writeInt(requestCode);
    }
}

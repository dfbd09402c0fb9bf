/*
 * Parcelable holding where a linear list was scrolled to, so the scroll position can be restored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved anchor of a linear list layout.
 */
public final class LinearLayoutState implements Parcelable {
    /**
     * Parcelable requires this CREATOR; it rebuilds the object from the parcel.
     */
    public static final Parcelable.Creator<LinearLayoutState> CREATOR = new ParcelCreator((byte) 12);
    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 12 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anchorPosition);
        dest.writeInt(anchorOffset);
        // A parcel has no boolean slot here, so the flag is written as 1 or 0.
        dest.writeInt(anchorLayoutFromEnd ? 1 : 0);
    }
}

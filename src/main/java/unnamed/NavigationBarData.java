/*
 * Parcelable state holder whose field order must match what its creator reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a navigation bar: the selected item and the saved states of its badges.
 */
public final class NavigationBarData implements Parcelable {
    /**
     * ParcelCreator kind 16 is the one that reads this type back.
     */
    public static final Parcelable.Creator<NavigationBarData> CREATOR = new ParcelCreator((byte) 16);
    public int selectedItemId;
    public ParcelableSparseArray badgeSavedStates;

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    // Written in the order ParcelCreator kind 16 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedItemId);
        // Parcel.writeParcelable also writes a null, and the flags 0 set no write-return-value
        // flag.
        dest.writeParcelable(badgeSavedStates, 0);
    }
}

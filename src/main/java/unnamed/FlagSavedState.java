/*
 * Carries one boolean through a view's saved instance state. It is written as a single byte after
 * the superclass's data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * View saved state holding one boolean flag after the super state.
 */
public final class FlagSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<FlagSavedState> CREATOR = new ParcelCreator((byte) 2);
    public boolean flag;

    public FlagSavedState(Parcel in) {
        // Reads only the superclass's part of the parcel. flag keeps its default false until it is
        // assigned.
        super(in);
    }

    public FlagSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 2 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes 1 for true and 0 for false. Exactly one byte is written, so the layout stays in
        // step with the reader.
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}

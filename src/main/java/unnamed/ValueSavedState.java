/*
 * Carries one nullable Integer through a view's saved-state parcel, after whatever the super state
 * writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * View saved state holding one optional Integer after the super state.
 */
public final class ValueSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ValueSavedState> CREATOR = new ParcelCreator((byte) 13);
    public Integer value;

    public ValueSavedState(Parcel in) {
        super(in);
    }

    public ValueSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 13 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag with the value, so a null Integer is written and can be
        // read back as null.
        dest.writeValue(value);
    }
}

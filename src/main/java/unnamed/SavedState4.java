/*
 * Parcelable saved state that adds one int, savedValue, after the data its ParcelableState
 * superclass writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState4 extends ParcelableState {

    public static final Parcelable.Creator<SavedState4> CREATOR;
    public int savedValue;

    static {
        CREATOR = new KindedCreator((byte) 11);
    }

    public SavedState4(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass data is written before the int, and the parcel constructor reads in the
        // same order, so changing either side alone misaligns the read.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.savedValue);
    }

    public SavedState4(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        this.savedValue = readInt;
    }
}

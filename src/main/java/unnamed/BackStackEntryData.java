/*
 * Parcels one navigation entry as its id, its destination id and two bundles.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved form of a navigation back stack entry.
 */
public final class BackStackEntryData implements Parcelable {
    /**
     * Kind 15 of ParcelCreator must read the fields in the same order as writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<BackStackEntryData> CREATOR = new ParcelCreator((byte) 15);
    public String id;
    public int destinationId;
    public Bundle args;
    public Bundle savedState;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 15 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(destinationId);
        // writeBundle accepts null, so entries without arguments or saved state still parcel.
        dest.writeBundle(args);
        dest.writeBundle(savedState);
    }
}

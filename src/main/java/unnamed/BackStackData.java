/*
 * Parcels a back stack as a string list of fragments and a typed list of transactions.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A saved back stack: the fragments it holds and its transactions.
 */
public final class BackStackData implements Parcelable {
    /**
     * Kind 4 of ParcelCreator rebuilds this type and must read both lists in the order they are
     * written below.
     */
    public static final Parcelable.Creator<BackStackData> CREATOR = new ParcelCreator((byte) 4);
    public List<String> fragments;
    public List<BackStackRecordData> transactions;

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    // Written in the order ParcelCreator kind 4 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(fragments);
        dest.writeTypedList(transactions);
    }
}

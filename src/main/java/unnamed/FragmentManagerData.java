/*
 * Parcelable snapshot of a fragment manager's state. The fields are written one by one in a fixed
 * order, which the matching creator reads back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The saved state of a fragment manager.
 */
public final class FragmentManagerData implements Parcelable {
    public static final Parcelable.Creator<FragmentManagerData> CREATOR = new ParcelCreator((byte) 9);
    public ArrayList<String> active;
    public ArrayList<String> added;
    public BackStackRecordData[] backStack;
    public int backStackIndex;
    public String primaryNavActiveWho;
    public ArrayList<String> backStackStateKeys;
    public ArrayList<BackStackData> backStackStates;
    public ArrayList<LaunchedFragmentData> launchedFragments;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 9 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList and writeTypedList both accept null lists, so unset lists can still be
        // parcelled.
        dest.writeStringList(active);
        dest.writeStringList(added);
        // writeTypedArray runs each record's own writeToParcel with the same flags.
        dest.writeTypedArray(backStack, flags);
        dest.writeInt(backStackIndex);
        dest.writeString(primaryNavActiveWho);
        dest.writeStringList(backStackStateKeys);
        // Reordering any write breaks the reading of saved state unless the reader changes too.
        dest.writeTypedList(backStackStates);
        dest.writeTypedList(launchedFragments);
    }
}

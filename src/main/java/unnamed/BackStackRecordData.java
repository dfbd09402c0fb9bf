/*
 * Flattens one fragment transaction into a parcel, field by field. The reader, kind 3 of
 * ParcelCreator, depends on this exact order, so a field added, dropped or moved here must change
 * in both places at once, or every later field is read from the wrong position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.util.ArrayList;

/**
 * The saved form of one fragment back stack transaction.
 */
public final class BackStackRecordData implements Parcelable {
    public static final Parcelable.Creator<BackStackRecordData> CREATOR = new ParcelCreator((byte) 3);
    /**
     * The operations of the transaction, packed as ints.
     */
    public int[] ops;
    public ArrayList<String> fragmentWhos;
    public int[] oldMaxLifecycleStates;
    public int[] currentMaxLifecycleStates;
    public int transition;
    public String name;
    public int index;
    /**
     * Each bread crumb title has a resource id and a literal text, and both are written.
     */
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 3 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(ops);
        dest.writeStringList(fragmentWhos);
        dest.writeIntArray(oldMaxLifecycleStates);
        dest.writeIntArray(currentMaxLifecycleStates);
        dest.writeInt(transition);
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeInt(breadCrumbTitleRes);
        // TextUtils.writeToParcel keeps any styling spans in the title text, which writeString
        // would lose.
        TextUtils.writeToParcel(breadCrumbTitleText, dest, 0);
        dest.writeInt(breadCrumbShortTitleRes);
        TextUtils.writeToParcel(breadCrumbShortTitleText, dest, 0);
        dest.writeStringList(sharedElementSourceNames);
        dest.writeStringList(sharedElementTargetNames);
        // A Parcel has no plain boolean here, so the flag is written as 1 or 0 and the reader must
        // turn it back.
        dest.writeInt(reorderingAllowed ? 1 : 0);
    }
}

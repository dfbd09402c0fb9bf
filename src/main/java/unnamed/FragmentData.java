/*
 * Parcelable snapshot of one fragment's state. writeToParcel writes the fields in a fixed order,
 * and the matching creator must read them back in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one fragment.
 */
public final class FragmentData implements Parcelable {
    public static final Parcelable.Creator<FragmentData> CREATOR = new ParcelCreator((byte) 10);
    public String className;
    public String who;
    public boolean fromLayout;
    public int fragmentId;
    public int containerId;
    public String tag;
    public boolean retainInstance;
    public boolean removing;
    public boolean detached;
    public boolean hidden;
    public int maxLifecycleState;
    public String targetWho;
    public int targetRequestCode;
    public boolean userVisibleHint;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 10 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing, adding or reordering any write here breaks the reading of saved state unless
        // the reader changes with it.
        dest.writeString(className);
        dest.writeString(who);
        // Booleans are written as ints, 1 for true and 0 for false, not as bytes.
        dest.writeInt(fromLayout ? 1 : 0);
        dest.writeInt(fragmentId);
        dest.writeInt(containerId);
        dest.writeString(tag);
        dest.writeInt(retainInstance ? 1 : 0);
        dest.writeInt(removing ? 1 : 0);
        dest.writeInt(detached ? 1 : 0);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(maxLifecycleState);
        // Strings such as tag and targetWho may be null, and writeString accepts null.
        dest.writeString(targetWho);
        dest.writeInt(targetRequestCode);
        dest.writeInt(userVisibleHint ? 1 : 0);
    }
}

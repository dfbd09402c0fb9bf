/*
 * Adds nothing to ParcelableState. Both constructors only forward: one saves with a super state,
 * the other restores from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 3. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class InputState extends ParcelableState {
    public static final Parcelable.Creator<InputState> CREATOR = new KindedCreator((byte) 3);

    public InputState(Parcelable superState) {
        super(superState);
    }

    public InputState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

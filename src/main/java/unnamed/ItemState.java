/*
 * Gives kind 1 of KindedCreator a concrete ParcelableState type. The first constructor wraps a
 * view's super state for saving, and the second restores it from a Parcel, which is the path
 * CREATOR uses.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 1. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class ItemState extends ParcelableState {
    public static final Parcelable.Creator<ItemState> CREATOR = new KindedCreator((byte) 1);

    public ItemState(Parcelable superState) {
        super(superState);
    }

    public ItemState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

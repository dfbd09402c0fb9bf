/*
 * Holds only the two constructors ParcelableState needs. One wraps the super state when saving;
 * the other reads it back from a Parcel. The shared KindedCreator tagged 12 builds instances on
 * restore.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 12. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class DrawState extends ParcelableState {
    public static final Parcelable.Creator<DrawState> CREATOR = new KindedCreator((byte) 12);

    public DrawState(Parcelable superState) {
        super(superState);
    }

    public DrawState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

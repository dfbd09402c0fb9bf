/*
 * Parcelable saved state with no fields of its own; both constructors defer to ParcelableState.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 6. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class HistoryState extends ParcelableState {
    /**
     * Parcelable looks up a class's creator through this static field named CREATOR.
     */
    public static final Parcelable.Creator<HistoryState> CREATOR = new KindedCreator((byte) 6);

    public HistoryState(Parcelable superState) {
        super(superState);
    }

    public HistoryState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

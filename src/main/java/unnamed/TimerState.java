/*
 * Carries only the super state; the KindedCreator built with kind 5 creates it from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 5. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class TimerState extends ParcelableState {
    public static final Parcelable.Creator<TimerState> CREATOR = new KindedCreator((byte) 5);

    public TimerState(Parcelable superState) {
        super(superState);
    }

    /**
     * Used when reading from a parcel; ParcelableState reads the super state with classLoader.
     */
    public TimerState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

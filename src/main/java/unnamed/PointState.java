/*
 * A Parcelable state that carries no data beyond what its parent class holds.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 4. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class PointState extends ParcelableState {
    /**
     * Android looks up this public static CREATOR field by name when it unmarshals the state, so
     * neither the name nor the modifiers may change.
     */
    public static final Parcelable.Creator<PointState> CREATOR = new KindedCreator((byte) 4);

    public PointState(Parcelable superState) {
        super(superState);
    }

    public PointState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

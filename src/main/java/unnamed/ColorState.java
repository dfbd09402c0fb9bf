/*
 * A Parcelable saved state with no fields of its own. One constructor wraps a live super state for
 * saving, and the other rebuilds the state from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 9. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class ColorState extends ParcelableState {
    /**
     * Android's Parcelable mechanism looks up a public static field named CREATOR, so this field
     * name must stay as it is.
     */
    public static final Parcelable.Creator<ColorState> CREATOR = new KindedCreator((byte) 9);

    public ColorState(Parcelable superState) {
        super(superState);
    }

    public ColorState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

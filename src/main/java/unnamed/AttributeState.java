/*
 * Adds no state of its own to ParcelableState. It exists so that this saved state has its own type
 * and its own creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 7. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class AttributeState extends ParcelableState {
    /**
     * Android looks up this static CREATOR field by name when it reads the state back from a
     * parcel.
     */
    public static final Parcelable.Creator<AttributeState> CREATOR = new KindedCreator((byte) 7);

    public AttributeState(Parcelable superState) {
        super(superState);
    }

    /**
     * Called when reading back from a parcel. The class loader is passed on to read the nested
     * super state.
     */
    public AttributeState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

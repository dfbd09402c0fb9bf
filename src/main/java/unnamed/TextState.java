/*
 * Restores nothing beyond the super state; the KindedCreator built with kind 2 creates it from a
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 2. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class TextState extends ParcelableState {
    public static final Parcelable.Creator<TextState> CREATOR = new KindedCreator((byte) 2);

    public TextState(Parcelable superState) {
        super(superState);
    }

    /**
     * Used when reading from a parcel; ParcelableState reads the super state with classLoader.
     */
    public TextState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

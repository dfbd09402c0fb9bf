/*
 * Parcelable saved state with nothing beyond the super state; CREATOR is the static factory
 * Android looks up to rebuild it from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of KindedCreator kind 13. Nothing in the program gives it fields of its own, so it
 * carries only the super state that ParcelableState writes and reads.
 */
public final class JsonState extends ParcelableState {
    public static final Parcelable.Creator<JsonState> CREATOR = new KindedCreator((byte) 13);

    public JsonState(Parcelable superState) {
        super(superState);
    }

    public JsonState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

/*
 * Base saved state that wraps a parent Parcelable and writes it into the parcel ahead of subclass
 * data. EMPTY_STATE marks a missing parent: it is kept as null, written as a null parcelable, and
 * restored as EMPTY_STATE when a null is read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
    public static final DefaultState EMPTY_STATE;
    public static final Parcelable.Creator<ParcelableState> CREATOR;
    public Parcelable superState;

    static {
        DefaultState defaultState = new DefaultState();
        defaultState.superState = null;
        EMPTY_STATE = defaultState;
        CREATOR = new KindedCreator((byte) 0);
    }

    public ParcelableState() {
    }

    public ParcelableState(Parcelable parcelable) {
        if (parcelable == null) {
            ThrowHelper.failArgument("superState must not be null");
            throw null;
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent state is written first, matching the parcel constructor, which reads it
        // first; subclasses must keep that order.
        parcel.writeParcelable(this.superState, i);
    }

    /**
     * Reads the parent with the given class loader; a null read becomes EMPTY_STATE, so superState
     * is never null after this constructor.
     */
    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }
}

/*
 * Wraps a VersionedParcelable so it can pass through APIs that take a Parcelable. Writing hands
 * the wrapped object to a ParcelSection over the destination Parcel, and the shared CREATOR builds
 * instances back from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.VersionedParcelable;

/**
 * A Parcelable wrapper around a VersionedParcelable: the object travels as a ParcelSection of the
 * same Parcel (ParcelCreator kind 18 reads it back).
 */
public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new ParcelCreator((byte) 18);
    public VersionedParcelable mParcel;

    /**
     * Leaves mParcel null until it is set.
     */
    public ParcelImpl() {
    }

    public ParcelImpl(VersionedParcelable parcel) {
        this.mParcel = parcel;
    }

    @SuppressWarnings("unchecked")
    public <T extends VersionedParcelable> T getVersionedParcel() {
        // An unchecked cast: asking for the wrong type fails only where the result is used, with
        // ClassCastException.
        return (T) mParcel;
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelSection(dest).writeVersionedParcelable(mParcel);
    }
}

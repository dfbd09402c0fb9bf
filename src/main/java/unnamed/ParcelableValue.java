/*
 * Wraps one nullable Long. Parcel.writeValue accepts null, so an absent value is still written.
 * asList returns an empty list for null and a one-element list otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableValue implements Parcelable {
    public Long value;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.value);
    }

    public static final Creator<ParcelableValue> CREATOR = new ParcelCreator((byte) 0x13);


    public final ArrayList asList() {
        ArrayList values = new ArrayList();
        Long current = this.value;
        if (current != null) {
            values.add(current);
        }
        return values;
    }


}

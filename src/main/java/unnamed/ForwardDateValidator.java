/*
 * A Parcelable lower bound for dates. It stores one epoch-millisecond point, writes it to the
 * parcel as a single long, and tests dates against it inclusively.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date validator allowing dates from a point in time (epoch millis) on.
 */
public final class ForwardDateValidator implements Parcelable {
    public static final Parcelable.Creator<ForwardDateValidator> CREATOR = new ParcelCreator((byte) 7);
    public final long point;

    public ForwardDateValidator(long point) {
        this.point = point;
    }

    /** Whether the date (epoch millis) is at or after the point. */
    public boolean isValid(long date) {
        // The check is inclusive: with point 1000, date 1000 passes and 999 fails.
        return date >= point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 7 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(point);
    }
}

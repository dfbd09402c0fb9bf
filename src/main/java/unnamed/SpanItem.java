/*
 * Parcelable record of one full-span item: writeToParcel flattens it field by field, and
 * ParcelCreator kind 20 rebuilds it, so both must keep the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A full-span item of a staggered layout and the gaps it leaves in each span.
 */
public final class SpanItem implements Parcelable {
    public static final Parcelable.Creator<SpanItem> CREATOR = new ParcelCreator((byte) 20);
    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 20 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDir);
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A length of 0 means no gap array follows.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            dest.writeInt(gapPerSpan.length);
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}

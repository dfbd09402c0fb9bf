/*
 * Parcelable snapshot of a staggered grid's anchor, span offsets, span lookup, layout flags and
 * full-span items; writeToParcel must mirror the read order of ParcelCreator kind 21.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Saved state of a staggered grid layout.
 */
public final class StaggeredLayoutState implements Parcelable {
    public static final Parcelable.Creator<StaggeredLayoutState> CREATOR = new ParcelCreator((byte) 21);
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRtl;
    public List fullSpanItems;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 21 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anchorPosition);
        dest.writeInt(visibleAnchorPosition);
        // Each array is written only when its size field is positive, and the reader uses that
        // size to decide whether an array follows, so size and array must be set together.
        dest.writeInt(spanOffsetsSize);
        if (spanOffsetsSize > 0) {
            dest.writeIntArray(spanOffsets);
        }
        dest.writeInt(spanLookupSize);
        if (spanLookupSize > 0) {
            dest.writeIntArray(spanLookup);
        }
        dest.writeInt(reverseLayout ? 1 : 0);
        dest.writeInt(anchorLayoutFromEnd ? 1 : 0);
        dest.writeInt(lastLayoutRtl ? 1 : 0);
        // writeList stores each SpanItem with its class, so the list can be read back item by
        // item.
        dest.writeList(fullSpanItems);
    }
}

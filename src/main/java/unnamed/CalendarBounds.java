/*
 * Carries a date picker's limits across a Parcel: writeToParcel flattens the five fields and the
 * creator of kind 6 rebuilds them, so the write order here and the read order there must stay in
 * step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The months a date picker may show (start to end, opening at openAt), its date validator and first day of week.
 */
public final class CalendarBounds implements Parcelable {
    public static final Parcelable.Creator<CalendarBounds> CREATOR = new ParcelCreator((byte) 6);
    public final CalendarMonth start;
    public final CalendarMonth end;
    public final ForwardDateValidator validator;
    public final CalendarMonth openAt;
    public final int firstDayOfWeek;

    public CalendarBounds(CalendarMonth start, CalendarMonth end, ForwardDateValidator validator, CalendarMonth openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 6 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(start, 0);
        dest.writeParcelable(end, 0);
        // openAt goes out before validator, the reverse of the constructor's order; moving either
        // line without changing the reader swaps the two values on restore.
        dest.writeParcelable(openAt, 0);
        dest.writeParcelable(validator, 0);
        dest.writeInt(firstDayOfWeek);
    }
}

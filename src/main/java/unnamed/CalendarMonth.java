/*
 * Names one month by year and zero-based month, compares by both, and travels through a Parcel,
 * where the creator of kind 14 reads the two ints back in the order written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A calendar month: year and month (Calendar.JANUARY = 0).
 */
public final class CalendarMonth implements Parcelable {
    public static final Parcelable.Creator<CalendarMonth> CREATOR = new ParcelCreator((byte) 14);
    public final int year;
    public final int month;

    private CalendarMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static CalendarMonth create(int year, int month) {
        return new CalendarMonth(year, month);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarMonth && ((CalendarMonth) o).year == year && ((CalendarMonth) o).month == month;
    }

    @Override
    public int hashCode() {
        // Counts months from year zero, so two different months with month in 0 to 11 never share
        // a hash; year 10, month 3 gives 123.
        return year * 12 + month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 14 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}

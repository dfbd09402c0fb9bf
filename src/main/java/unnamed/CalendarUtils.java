/*
 * Builds today's date as the picker stores days: the local calendar supplies year, month and day,
 * and a UTC calendar turns them into a midnight instant.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates of the date picker, which keeps days as midnight UTC: today's local date as such a day.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** A UTC calendar at 00:00 of today's date in the local time zone. */
    public static Calendar todayCalendar() {
        Calendar local = Calendar.getInstance();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets the time fields that set leaves alone, so the result is exactly 00:00 UTC
        // rather than the current time of day.
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc;
    }

    /** Today as a day of the picker (the same as todayCalendar). */
    public static Calendar today() {
        return todayCalendar();
    }
}

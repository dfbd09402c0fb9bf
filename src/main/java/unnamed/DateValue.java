/*
 * Holds a year with an optional month and day, checked on construction so that only real calendar
 * dates exist as values.
 */
package unnamed;

import java.time.YearMonth;
import java.util.Objects;

/**
 * A partial date: a year, optionally with a month, and with a day when the month is known (a work
 * created "1987" or "1987-03" or "1987-03-14"). The constructor rejects values that name no real
 * date, so parsers can wrap it and treat the failure as "not a date".
 */
public final class DateValue {
    public final int year;
    public final Integer month;
    public final Integer day;

    public DateValue(int year, Integer month, Integer day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // Years from 0 to 9999 are accepted, year 0 included.
        if (year < 0 || year > 9999) {
            throw new IllegalArgumentException("Year out of range: " + year);
        }
        if (month != null && (month < 1 || month > 12)) {
            throw new IllegalArgumentException("Month out of range: " + month);
        }
        // A day is checked against its month's real length: day 29 passes for 2024-02 but throws
        // for 1987-02, which has 28 days.
        if (day != null) {
            if (month == null) {
                throw new IllegalArgumentException("A day needs a month: " + day);
            }
            if (day < 1 || day > YearMonth.of(year, month).lengthOfMonth()) {
                throw new IllegalArgumentException("Day out of range: " + day);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateValue)) {
            return false;
        }
        DateValue that = (DateValue) other;
        // Objects.equals compares the boxed month and day by value, so 1987 with no month differs
        // from 1987-01.
        return year == that.year && Objects.equals(month, that.month) && Objects.equals(day, that.day);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Objects.hashCode gives 0 for a missing month or day.
        return (Integer.hashCode(year) * 31 + Objects.hashCode(month)) * 31 + Objects.hashCode(day);
    }

    @Override
    public String toString() {
        return "PartialDate(year=" + year + ", month=" + month + ", day=" + day + ")";
    }
}

/*
 * Holds a date picker's allowed range, current selection, input mode and validator as millisecond
 * values. It builds a DateConstraints from them, turning each value into a CalendarMonth.
 */
package unnamed;

import android.os.Bundle;

public final class DateRange {
    /**
     * Fixed outer bounds, computed once at class load from months of 1900 and 2100.
     */
    public static final long minimumMillis = UtcTime.normalize(CalendarMonth.of(1900, 0).timeInMillis);
    public static final long maximumMillis = UtcTime.normalize(CalendarMonth.of(2100, 11).timeInMillis);
    public long startMillis;
    public long endMillis;
    public Long selectedMillis;
    public int inputMode;
    public DateValidator validator;

    public final DateConstraints copy() {
        // The validator is deep-copied by passing it through a Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", this.validator);
        // A missing selection stays null instead of being converted.
        CalendarMonth selectedMonth = this.selectedMillis == null ? null : CalendarMonth.fromMillis(this.selectedMillis.longValue());
        return new DateConstraints(CalendarMonth.fromMillis(this.startMillis), CalendarMonth.fromMillis(this.endMillis),
                (DateValidator) bundle.getParcelable("DEEP_COPY_VALIDATOR_KEY"),
                selectedMonth, this.inputMode);
    }
}

/*
 * Adds a day picked in a date picker to the edited set list's dates, turning the picker's UTC
 * midnight milliseconds into a LocalDate.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the day picked in the set-list dialog's date picker (UTC milliseconds at midnight, as
 * the Material date picker gives it) and adds it, as a LocalDate, to the dates of the edited
 * DetailState. With no edited state the pick is dropped. fragment must be set before the call.
 */
public final class DateSelectedCallback implements Function1 {
    public ItemEditDialogFragment fragment;
    public final byte kind;

    public DateSelectedCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object selection) {
        ExportQueue result = fragment.getViewModel().mutableResult;
        DetailState current = (DetailState) result.d();
        // A null state means no set list is being edited and a null selection means nothing was
        // picked; in either case the state is left as it is.
        if (current != null && selection != null) {
            // Converting in UTC keeps the day the picker meant whatever the device's zone:
            // 86400000 ms gives 1970-01-02.
            LocalDate day = Instant.ofEpochMilli((Long) selection).atZone(ZoneOffset.UTC).toLocalDate();
            // A fresh list, so the current state's dates are never changed in place.
            List dates = new ArrayList(current.dates);
            // The same day picked twice is kept once; the save sorts the dates.
            if (!dates.contains(day)) {
                dates.add(day);
            }
            // Mask 55 sets bits 1, 2, 4, 16 and 32, keeping title, type, weight and works. Bit 8
            // is clear, so only dates takes the new list.
            result.g(DetailState.copy(current, null, null, dates, null, null, 55));
        }
        return Unit.INSTANCE;
    }
}

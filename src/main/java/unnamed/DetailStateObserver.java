/*
 * Turns each new pending DetailState into two rows of removable chips and writes every removal
 * back into that pending state. invoke builds a label and a removal action for each date and each
 * work, then hands each list to the fragment's showChips. A removal copies the list without its
 * item and passes it to update, which publishes a copy of the latest pending state with that list
 * swapped in.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the pending DetailState of the set-list item edit dialog (kind 0): on each change the
 * date chips and the work chips are rebuilt, each chip closing with the removal of its entry from
 * the pending state. owner must be set before the first value arrives.
 */
public final class DetailStateObserver implements Function1 {
    public final byte kind;
    public ItemEditDialogFragment owner;

    public DetailStateObserver(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        final ItemEditDialogFragment fragment = this.owner;
        SpanSet binding = fragment.binding;
        // No state (the dialog is going away) or no views yet: nothing to show.
        if (value == null || binding == null) {
            return Unit.INSTANCE;
        }
        final DetailState state = (DetailState) value;
        // The formatter comes from the fragment's chipHolder, and the cast needs it to hold a
        // DateTimeFormatter.
        DateTimeFormatter formatter = (DateTimeFormatter) fragment.chipHolder.getValue();

        ArrayList dateChips = new ArrayList();
        for (Object date : state.dates) {
            final LocalDate dateText = (LocalDate) date;
            String label = dateText.format(formatter);
            // The action captures the state these chips were built from. For three dates it copies
            // them, drops the tapped one and passes the two that are left, plus that state's
            // works, to update.
            Dispatchable removeDate = () -> {
                List dates = new ArrayList(state.dates);
                // remove drops only the first equal date, so a duplicate keeps its other copies.
                dates.remove(dateText);
                update(fragment, state, dates, state.works);
                return Unit.INSTANCE;
            };
            dateChips.add(new ExportResult(label, removeDate));
        }
        fragment.showChips((ChipGroup) binding.chipGroup, dateChips);

        String separator = fragment.getString(2131951846);
        ArrayList workChips = new ArrayList();
        for (Object work : state.works) {
            final WorkEntry entry = (WorkEntry) work;
            // The piece's name as the library shows it (its id while the library is not loaded);
            // the instrument, when set, follows after the list separator.
            String title = entry.work;
            Object loaded = fragment.getViewModel().catalog.d();
            for (Object piece : loaded instanceof LoadedData ? ((LoadedData) loaded).works : new ArrayList()) {
                // The loop has no break, so if several pieces share the id, the last one's label
                // wins.
                if (((FragmentWrapper) piece).id.equals(entry.work)) title = ((FragmentWrapper) piece).label;
            }
            // For example, title Suite with instrument Viola gives Suite, the separator, then
            // Viola; a null instrument leaves just the title.
            String label = entry.instrument != null ? title + separator + entry.instrument : title;
            Dispatchable removeWork = () -> {
                List works = new ArrayList(state.works);
                works.remove(entry);
                update(fragment, state, state.dates, works);
                return Unit.INSTANCE;
            };
            workChips.add(new ExportResult(label, removeWork));
        }
        fragment.showChips((ChipGroup) binding.tagChipGroup, workChips);
        return Unit.INSTANCE;
    }

    /** Puts the state with the given dates and works back as the pending one. */
    private static void update(ItemEditDialogFragment fragment, DetailState state, List dates, List works) {
        ExportQueue pending = fragment.getViewModel().mutableResult;
        DetailState current = (DetailState) pending.d();
        // Other fields may have changed since the chips were built, so they are taken fresh.
        DetailState base = current != null ? current : state;
        // Only dates and works are replaced; title, type and weight come from base.
        pending.g(base.copy(base.title, base.type, dates, base.weight, works));
    }
}

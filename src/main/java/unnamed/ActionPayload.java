/*
 * Builds a new SetList in which one work's instrument is replaced and hands it, with the loaded
 * parent, to the updater, returning whatever the updater returns. A new works list is built, and
 * the list of target is not modified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A change to one set list, run by SetsViewModel.startAction with the store's updater and the
 * loaded data. Kind 1 names the instrument that the work workId of target is played on: text
 * becomes that work's instrument, a blank text clears it; the other works stay as they are.
 */
public final class ActionPayload implements Function2 {
    public final byte kind;
    public SetList target;
    public String workId;
    public String text;

    public ActionPayload(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ListItemUpdater update = (ListItemUpdater) arg1;
        LoadResult parent = (LoadResult) arg2;
        // The getClass calls serve as null checks: a null updater or parent throws
        // NullPointerException before any work is done.
        update.getClass();
        parent.getClass();
        String trimmed = text == null ? "" : text.trim();
        // Surrounding whitespace is dropped, so " Flute " is stored as "Flute", and "   " becomes
        // null like a null text.
        String instrument = trimmed.isEmpty() ? null : trimmed;
        List works = target.works;
        ArrayList changed = new ArrayList(works.size());
        // Works keep their order; every work whose id equals workId is replaced, and with no match
        // the new list holds the same works.
        for (Object element : works) {
            WorkEntry work = (WorkEntry) element;
            // Bit 0 keeps the work id; bit 1 is cleared so the new instrument is taken.
            changed.add(work.work.equals(workId) ? WorkEntry.copy(work, null, instrument, 1) : work);
        }
        return update.update(SetList.copy(target, null, null, null, null, null, changed, null, 191), parent);
    }
}

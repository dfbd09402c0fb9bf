/*
 * Immutable set-list entry with value equality over all three fields; copy derives a changed entry
 * that keeps the same unknown JSON keys.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One work of a set list: the id of the library entry played (work), the instrument it is played
 * on, if named, and the JSON keys of the work this version does not know, so that saving writes
 * them back.
 */
public final class WorkEntry {
    public final String work;
    public final String instrument;
    public final Map extraFields;

    public WorkEntry(String work, String instrument, Map extraFields) {
        // getClass serves as a null check: a null work or extraFields throws NullPointerException
        // here, while instrument may be null.
        work.getClass();
        extraFields.getClass();
        this.work = work;
        this.instrument = instrument;
        this.extraFields = extraFields;
    }

    /**
     * A copy of entry with another work or instrument: a set bit of keep (bit 0 work, bit 1
     * instrument) keeps the entry's own value, a cleared bit takes the value given.
     */
    public static WorkEntry copy(WorkEntry entry, String work, String instrument, int keep) {
        // Example: keep = 1 keeps entry.work and takes the instrument argument, keep = 2 does the
        // reverse, keep = 3 gives an equal copy, and keep = 0 takes both arguments. The copy
        // shares entry's extraFields map.
        return new WorkEntry((keep & 1) != 0 ? entry.work : work, (keep & 2) != 0 ? entry.instrument : instrument, entry.extraFields);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkEntry)) {
            return false;
        }
        WorkEntry that = (WorkEntry) other;
        // extraFields takes part in the comparison, so entries that differ only in unknown keys
        // are not equal.
        return work.equals(that.work) && Objects.equals(instrument, that.instrument) && extraFields.equals(that.extraFields);
    }

    @Override
    public int hashCode() {
        return (work.hashCode() * 31 + Objects.hashCode(instrument)) * 31 + extraFields.hashCode();
    }

    @Override
    public String toString() {
        return "SetListWork(work=" + work + ", instrument=" + instrument + ", extraFields=" + extraFields + ")";
    }
}

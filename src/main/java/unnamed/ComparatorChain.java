/*
 * Comparator whose behavior is fixed by a mode byte. Each mode casts primaryComparator to one
 * comparator type, compares the two elements with it, and consults tieBreaker on one field of the
 * elements only on a tie. Both public fields must be set before compare runs, and they and the
 * elements must have the runtime types the chosen mode casts to, or a ClassCastException follows.
 * Modes 4 and 7 nest another ComparatorChain as the primary, so keys can be chained, while mode 6
 * uses tieBreaker as a date threshold rather than a comparator.
 */
package unnamed;

import java.time.LocalDate;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorChain implements Comparator {
    /**
     * Cast per mode to KeyedComparator, SpanComparator, ChainedComparator, KindComparator,
     * ComparatorChain or ItemComparator, and must be non-null when compare runs.
     */
    public Comparator primaryComparator;
    public Object tieBreaker;  // Comparator or LocalDate threshold
    /**
     * Final and set only by the constructor, so one instance always compares the same way.
     */
    public final byte mode;

    public ComparatorChain(byte mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (mode) {
            // Mode 0 breaks ties with tieBreaker on the file name; modes 1 and 2 do the same with other
            // primaries.
            case 0: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((KeyedComparator) primaryComparator1).compare(typedObj1, typedObj2);
                int result;
                // Only a primary result of exactly 0 reaches the file-name comparison; any nonzero
                // value is returned unchanged, including its magnitude.
                if (primaryCompare != 0) {
                    result = primaryCompare;
                } else {
                    Comparator secondaryComparator = (Comparator) tieBreaker;
                    result = secondaryComparator.compare(typedObj1.fileName, typedObj2.fileName);
                }
                return result;
            }
            case 1: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((SpanComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((Comparator) tieBreaker).compare(typedObj1.fileName, typedObj2.fileName);
            }
            case 2: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((ChainedComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((Comparator) tieBreaker).compare(typedObj1.fileName, typedObj2.fileName);
            }
            // Ties are broken by label rather than file name.
            case 3: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((KindComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((ExportClock) tieBreaker).compare(typedObj1.label, typedObj2.label);
            }
            case 4: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                // The inner ComparatorChain applies its own mode in full, and only when it returns
                // 0 does this outer level compare file names with ExportClock.
                int primaryCompare = ((ComparatorChain) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((ExportClock) tieBreaker).compare(typedObj1.fileName, typedObj2.fileName);
            }
            // FooterItem elements, with ties broken by licence text.
            case 5: {
                Comparator primaryComparator1 = primaryComparator;
                FooterItem typedObj1 = (FooterItem) obj1;
                FooterItem typedObj2 = (FooterItem) obj2;
                // Elements here are FooterItem rather than FragmentWrapper, so passing fragments
                // to this mode fails at the cast.
                int primaryCompare = ((KindComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((Comparator) tieBreaker).compare(typedObj1.license, typedObj2.license);
            }
            case 6: {
                // tieBreaker is the LocalDate threshold; dates on or after it sort by day,
                // earlier or missing dates by the negated day
                LocalDate threshold = (LocalDate) tieBreaker;
                // Unlike the other modes, the primary comparison receives the elements uncast;
                // they become SetEntry only after a tie.
                int primaryCompare = ((SpanComparator) primaryComparator).compare(obj1, obj2);
                if (primaryCompare != 0) {
                    return primaryCompare;
                } else {
                    SetEntry entry1 = (SetEntry) obj1;
                    LocalDate date1 = entry1.date;
                    LocalDate effectiveDate1;
                    if (date1 != null) {
                        // A date before the threshold is treated like a missing one at this point
                        // and is handled by the negating branch below.
                        effectiveDate1 = date1.compareTo(threshold) >= 0 ? date1 : null;
                    } else {
                        effectiveDate1 = null;
                    }
                    long weekKey1;
                    if (effectiveDate1 != null) {
                        weekKey1 = effectiveDate1.toEpochDay();
                    } else {
                        LocalDate date11 = entry1.date;
                        if (date11 != null) {
                            weekKey1 = date11.toEpochDay();
                        } else {
                            weekKey1 = 0;
                        }
                        // Negating makes later pre-threshold dates sort first: epoch days 40 and
                        // 50 before the threshold give keys -40 and -50, a missing date gives 0,
                        // and an on-or-after day 100 keeps 100, so the order is day 50, day 40,
                        // missing, day 100.
                        weekKey1 = -weekKey1;
                    }

                    Long boxedKey1 = weekKey1;

                    SetEntry entry2 = (SetEntry) obj2;

                    LocalDate date2 = entry2.date;
                    LocalDate effectiveDate2;
                    if (date2 != null) {
                        effectiveDate2 = date2.compareTo(threshold) >= 0 ? date2 : null;
                    } else {
                        effectiveDate2 = null;
                    }
                    long weekKey2;
                    if (effectiveDate2 != null) {
                        weekKey2 = effectiveDate2.toEpochDay();
                    } else {
                        LocalDate date21 = entry2.date;
                        if (date21 != null) {
                            weekKey2 = date21.toEpochDay();
                        } else {
                            weekKey2 = 0;
                        }
                        weekKey2 = -weekKey2;
                    }

                    // The second key is autoboxed for compareValues; equal keys, such as two
                    // missing dates, return 0 with no further tie breaker.
                    return ComparisonsKt.compareValues(boxedKey1, weekKey2);
                }
            }
            // Nested chain again, with ties broken by the set list's name.
            case 7: {
                Comparator primaryComparator1 = primaryComparator;
                SetEntry typedObj1 = (SetEntry) obj1;
                SetEntry typedObj2 = (SetEntry) obj2;
                int primaryCompare = ((ComparatorChain) primaryComparator1).compare(typedObj1, typedObj2);
                // Ties compare the names of each entry's setList, so both setList references must
                // be non-null.
                return primaryCompare != 0 ? primaryCompare : ((ExportClock) tieBreaker).compare(typedObj1.setList.name, typedObj2.setList.name);
            }
            // PersonEntry elements; ties use the label of the piece's card.
            case 8: {
                Comparator primaryComparator1 = primaryComparator;
                PersonEntry typedObj1 = (PersonEntry) obj1;
                PersonEntry typedObj2 = (PersonEntry) obj2;
                int primaryCompare = ((SpanComparator) primaryComparator1).compare(typedObj1, typedObj2);
                // The tie breaker follows fragment.opens.label on each PersonEntry, so every link
                // in that chain must be non-null.
                return primaryCompare != 0 ? primaryCompare : ((Comparator) tieBreaker).compare(typedObj1.fragment.opens.label, typedObj2.fragment.opens.label);
            }
            // Pairs an ItemComparator with ExportClock on file names.
            case 9: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((ItemComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((ExportClock) tieBreaker).compare(typedObj1.fileName, typedObj2.fileName);
            }
            // Any mode byte outside 0 to 9 lands here and compares the same way as mode 9.
            default: {
                Comparator primaryComparator1 = primaryComparator;
                FragmentWrapper typedObj1 = (FragmentWrapper) obj1;
                FragmentWrapper typedObj2 = (FragmentWrapper) obj2;
                int primaryCompare = ((ItemComparator) primaryComparator1).compare(typedObj1, typedObj2);
                return primaryCompare != 0 ? primaryCompare : ((ExportClock) tieBreaker).compare(typedObj1.fileName, typedObj2.fileName);
            }
        }
    }
}

/*
 * A single Comparator whose ordering rule is chosen by the kind byte given at construction. Each
 * kind casts both arguments to its own type, so an instance must only compare objects of that type
 * or a ClassCastException follows. Any kind outside 0 to 9 orders views by their top edge in
 * ascending order. For example, tops of 30 and 10 give 20, which places the first view after the
 * second.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class KindComparator implements Comparator {
    public final byte kind;

    public KindComparator(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        int i = -1;
        int fallback = 0;
        switch (kind) {
            case 0:
                // Kind 0 sorts views by descending Z: the higher Z comes first. For example, Z
                // values of 4 and 2 give -1. Equal values, or a NaN on either side, give 0. The
                // result leaves through the break and the final return.
                View view = (View) first;
                View view2 = (View) second;
                float f = androidx.core.view.ViewCompat.getZ(view);
                float f2 = androidx.core.view.ViewCompat.getZ(view2);
                if (!(f > f2)) {
                    if (f < f2) {
                        i = 1;
                        break;
                    }
                    i = 0;
                    break;
                }
                break;
            case 1:
                // Ascending priority: the result is negative when the first item has the lower
                // priority.
                PriorityItem priorityItem = (PriorityItem) first;
                PriorityItem priorityItem2 = (PriorityItem) second;
                return priorityItem.priority - priorityItem2.priority;
            case 2:
                // Ascending by the Integer key of each map entry.
                return ThrowableUtil.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 3:
                // Kinds 3 and 6 run identical code and sort ascending by page number. getClass()
                // throws NullPointerException if an entry has no page.
                PositionInfo positionInfo = ((EntryRecord) first).page;
                positionInfo.getClass();
                Integer index = positionInfo.number;
                PositionInfo positionInfo2 = ((EntryRecord) second).page;
                positionInfo2.getClass();
                return ThrowableUtil.compareValues(index, positionInfo2.number);
            case 4:
                // Entries with a RecyclerView come before those without, then immediate ones
                // before the rest. Next, higher velocity comes first, and then smaller distance.
                // For example, if both are attached and immediate with velocities 5 and 9, then 9
                // - 5 = 4, so the first entry sorts after the second.
                ScrollState scrollState = (ScrollState) first;
                ScrollState scrollState2 = (ScrollState) second;
                RecyclerView recyclerView = scrollState.recyclerView;
                // Each side maps to 1 when its RecyclerView is null and 0 otherwise. The branch is
                // taken only when exactly one of them is attached.
                if ((recyclerView != null ? 0 : 1) != (scrollState2.recyclerView == null ? 1 : 0)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                    return 1;
                }
                boolean immediate = scrollState.immediate;
                if (immediate != scrollState2.immediate) {
                    if (!immediate) {
                        return 1;
                    }
                    return -1;
                }
                int byVelocity = scrollState2.velocity - scrollState.velocity;
                if (byVelocity != 0) {
                    return byVelocity;
                }
                int byDistance = scrollState.distance - scrollState2.distance;
                if (byDistance != 0) {
                    return byDistance;
                }
                return 0;
            case 5:
                // Ascending by the Double stored in each result's second field.
                return ThrowableUtil.compareValues((Double) ((ExportResult) first).second, (Double) ((ExportResult) second).second);
            case 6:
                PositionInfo positionInfo3 = ((EntryRecord) first).page;
                positionInfo3.getClass();
                Integer index2 = positionInfo3.number;
                PositionInfo positionInfo4 = ((EntryRecord) second).page;
                positionInfo4.getClass();
                return ThrowableUtil.compareValues(index2, positionInfo4.number);
            case 7:
                // Compares the two instanceof results as Boolean values, which separates
                // LyricsFormat wrappers from the others.
                return ThrowableUtil.compareValues(((FragmentWrapper) first).type instanceof LyricsFormat, ((FragmentWrapper) second).type instanceof LyricsFormat);
            case 8:
                // Ranks each affinity as EnumSymbol 0, low 1 and high 2, then compares the ranks
                // in ascending order. Any other affinity calls ThrowHelper.failEmpty, and the
                // comparator returns 0 if that call returns.
                Affinity affinity = ((FooterItem) first).affinity;
                boolean isEnum = affinity instanceof EnumSymbol;
                HighAffinity highAffinity = HighAffinity.INSTANCE;
                LowAffinity lowAffinity = LowAffinity.INSTANCE;
                Integer lowRank = 1;
                Integer highRank = 2;
                Integer rank;
                if (isEnum) {
                    rank = 0;
                } else if (affinity.equals(lowAffinity)) {
                    rank = lowRank;
                } else {
                    if (!affinity.equals(highAffinity)) {
                        ThrowHelper.failEmpty();
                        return fallback;
                    }
                    rank = highRank;
                }
                Affinity affinity2 = ((FooterItem) second).affinity;
                Integer otherRank;
                if (affinity2 instanceof EnumSymbol) {
                    otherRank = 0;
                } else if (affinity2.equals(lowAffinity)) {
                    otherRank = lowRank;
                } else {
                    if (!affinity2.equals(highAffinity)) {
                        ThrowHelper.failEmpty();
                        return fallback;
                    }
                    otherRank = highRank;
                }
                return ThrowableUtil.compareValues(rank, otherRank);
            case 9:
                // Ascending by the order field.
                OrderedItem orderedItem = (OrderedItem) first;
                OrderedItem orderedItem2 = (OrderedItem) second;
                return orderedItem.order - orderedItem2.order;
            default:
                return ((View) first).getTop() - ((View) second).getTop();
        }
        return i;
    }
}

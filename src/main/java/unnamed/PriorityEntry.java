/*
 * Orders entries for sorting by a chain of tie-breakers, with compareTo delegating to compareWith.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class PriorityEntry implements Comparable {
    public Bundle extras;
    public boolean pinned;
    public RouteTarget track;
    public int rank;
    public boolean starred;
    public int order;

    /**
     * Each step decides only when the two entries differ. Being pinned, a higher rank, having
     * extras, more extras keys and being starred each make an entry compare greater, so an
     * ascending sort puts such entries last. A full tie falls back to the difference in order; for
     * example, unpinned entries of rank 3 and 5 give -1.
     */
    public final int compareWith(PriorityEntry priorityEntry) {
        boolean z = priorityEntry.starred;
        boolean z2 = priorityEntry.pinned;
        BaseBundle bundle = priorityEntry.extras;
        if (this.pinned && !z2) {
            return 1;
        }
        if (!this.pinned && z2) {
            return -1;
        }
        int i = this.rank - priorityEntry.rank;
        if (i > 0) {
            return 1;
        }
        if (i < 0) {
            return -1;
        }
        BaseBundle ownExtras = this.extras;
        if (ownExtras != null && bundle == null) {
            return 1;
        }
        if (ownExtras == null && bundle != null) {
            return -1;
        }
        if (ownExtras != null) {
            int sizeDifference = ownExtras.size() - bundle.size();
            if (sizeDifference > 0) {
                return 1;
            }
            if (sizeDifference < 0) {
                return -1;
            }
        }
        boolean z3 = this.starred;
        if (z3 && !z) {
            return 1;
        }
        if (!z3 && z) {
            return -1;
        }
        return this.order - priorityEntry.order;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return compareWith((PriorityEntry) obj);
    }
}

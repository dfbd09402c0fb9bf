/*
 * Holds the candidate works for linking and the set of ids linked now.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The works a work can be linked with (works: FragmentWrapper entries, in list order) and the ids
 * (EntryId) of those it is linked with now, in their stored order.
 */
public final class LinkedWorks {
    public final List works;
    /**
     * LinkedHashSet keeps the ids in insertion order and drops duplicates.
     */
    public final LinkedHashSet ids;

    public LinkedWorks(List works, LinkedHashSet ids) {
        this.works = works;
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "LinkedWorks(works=" + works + ", ids=" + ids + ")";
    }
}

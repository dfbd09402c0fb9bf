/*
 * Finds every entry reachable from a given entry through links, using a breadth-first search over
 * the document's records.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Groups of linked entries in a metadata document. */
public final class ConflictGroups {

    private ConflictGroups() {
    }

    /**
     * The ids (EntryId) of the entry and of every entry it is linked to, directly or through
     * other linked entries (EntryRecord.linkedEntries), in the order they are reached. Links to
     * ids the document does not hold are kept but not followed.
     */
    public static Set groupOf(Document document, EntryRecord entry) {
        // The index is built once so each link is found without a scan. If two records share an
        // id, the later one replaces the earlier.
        Map byId = new HashMap();
        for (Object element : document.entries) {
            EntryRecord record = (EntryRecord) element;
            byId.put(EntryId.of(record.id), record);
        }
        LinkedHashSet group = new LinkedHashSet();
        ArrayDeque pending = new ArrayDeque();
        EntryId start = EntryId.of(entry.id);
        // The start is added before the loop, so a link back to the starting entry does not queue
        // it again.
        group.add(start);
        pending.add(entry);
        while (!pending.isEmpty()) {
            EntryRecord current = (EntryRecord) pending.removeFirst();
            Set links = current.linkedEntries;
            if (links == null) {
                continue;
            }
            for (Object link : links) {
                // Each link is rebuilt through EntryId.of so it compares the same way as the ids
                // in the group and the index.
                EntryId id = EntryId.of(((EntryId) link).value);
                // add returns false for an id already reached, so cycles and repeated links are
                // expanded only once. For example, A linked to B and B linked to A gives {A, B}
                // and stops.
                if (group.add(id)) {
                    EntryRecord linked = (EntryRecord) byId.get(id);
                    // An id the document lacks stays in the group but has no record to expand.
                    if (linked != null) {
                        pending.add(linked);
                    }
                }
            }
        }
        return group;
    }
}

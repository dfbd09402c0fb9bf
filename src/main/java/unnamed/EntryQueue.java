/*
 * Holds queue bookkeeping fields and one static helper. The helper removes one matching QueueEntry
 * from a deque and renumbers the entries queued behind it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class EntryQueue {
    public ArrayList entries;
    public TaggedHolder owner;
    public int[] counts;
    public int[] offsets;
    public int size;
    public int capacity;

    // Removes the first entry matching id and flag, then shifts the offsets of the entries after it.
    public static QueueEntry removeAndShift(ArrayDeque arrayDeque, int id, boolean flag) {
        // Stays null when no entry matches; in that case null is returned.
        QueueEntry queueEntry;
        Iterator iterator = arrayDeque.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                queueEntry = null;
                break;
            }
            queueEntry = (QueueEntry) iterator.next();
            if (queueEntry.id == id && queueEntry.flag == flag) {
                iterator.remove();
                break;
            }
        }
        // This reuses the same iterator, so only entries after the removed one are visited. A true
        // flag decrements each offset and a false flag increments it. When nothing matched, the
        // iterator is already exhausted and no offset changes.
        while (iterator.hasNext()) {
            QueueEntry queueEntry2 = (QueueEntry) iterator.next();
            if (flag) {
                queueEntry2.offset--;
            } else {
                queueEntry2.offset++;
            }
        }
        return queueEntry;
    }
}

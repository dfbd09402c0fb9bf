/*
 * A LinkedHashSet keeps the order of insertion and ignores a second add of the same entry.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * Holds the entries (EntryId) chosen in a list with check boxes, in the order they were chosen
 * (CallbackDispatcher kind 9 adds or removes one per check).
 */
public final class SelectionHolder {
    public LinkedHashSet selectedItems = new LinkedHashSet();
}

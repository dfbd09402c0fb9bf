/*
 * Wraps the per-item results of a multi-item import as one ResultValue; equality and hashing go to
 * the list, so two folders are equal when their entries are equal in the same order.
 */
package unnamed;

import java.util.ArrayList;

/** The outcome of importing several items at once: one ImportEntry per item, in import order. */
public final class ImportFolder implements ResultValue {
    public final ArrayList<ImportEntry> entries;

    public ImportFolder(ArrayList<ImportEntry> entries) {
        // getClass throws NullPointerException for a null list; the list is stored, not copied, so
        // the caller's later changes show up here.
        entries.getClass();
        this.entries = entries;
    }

    /**
     * entries() and getEntries() both return the same stored list.
     */
    public final ArrayList<ImportEntry> entries() {
        return entries;
    }

    public final ArrayList<ImportEntry> getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ImportFolder && entries.equals(((ImportFolder) other).entries));
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Folder(entries=" + entries + ")";
    }
}

/*
 * Mutable row value whose equals, hashCode and toString cover all four fields. Because the fields
 * can change, a row modified while it sits in a hashed collection may no longer be found there.
 */
package unnamed;

/**
 * A row of the folder import list (SongListAdapter): an incoming piece, whether it is to be
 * imported, the title of the library piece it matches (null when it matches none) and what is to
 * be done with it (choice).
 */
public final class FolderImportRow {
    public IncomingPiece entry;
    public boolean included;
    public String title;
    public Choice choice;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderImportRow)) {
            return false;
        }
        FolderImportRow that = (FolderImportRow) other;
        // entry and title may be null, so they go through Equality.areEqual. included compares
        // directly, and choice compares by reference.
        return Equality.areEqual(entry, that.entry) && included == that.included
                && Equality.areEqual(title, that.title) && choice == that.choice;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier hash, with null fields counting 0. For example, with included
        // true and everything else null: 0*31+1 = 1, then 1*31 = 31, then 31*31 = 961.
        int hash = entry != null ? entry.hashCode() : 0;
        hash = hash * 31 + (included ? 1 : 0);
        hash = hash * 31 + (title != null ? title.hashCode() : 0);
        return hash * 31 + (choice != null ? choice.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints under the name Piece, not the class name.
        return "Piece(entry=" + entry + ", included=" + included + ", title=" + title + ", choice=" + choice + ")";
    }
}

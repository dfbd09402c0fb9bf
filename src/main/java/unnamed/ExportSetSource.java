/*
 * A mutable export source for one set list. equals and hashCode use both setId and title, so a
 * source whose title is still null is not equal to the same set with its title filled in.
 */
package unnamed;

/**
 * Export the set list setId (its pieces in set order, with the set's name, date and players on
 * the cover). The title is the set's name, looked up when the export runs, so it may be null here.
 */
public final class ExportSetSource implements Titled {
    public String setId;
    public String title;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportSetSource)) {
            return false;
        }
        ExportSetSource that = (ExportSetSource) other;
        return Equality.areEqual(this.setId, that.setId) && Equality.areEqual(this.title, that.title);
    }

    @Override
    public final int hashCode() {
        // A null setId or title counts as 0, and setId is weighted by 31 before title is added.
        int result = this.setId == null ? 0 : this.setId.hashCode();
        return result * 31 + (this.title == null ? 0 : this.title.hashCode());
    }

    @Override
    public final String toString() {
        return "ExportSetSource(setId=" + this.setId + ", title=" + this.title + ")";
    }
}

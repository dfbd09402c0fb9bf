/*
 * A mutable value pairing an item with an optional author and instrument. Equality and hashing
 * cover all three fields. item must be non-null, while author and instrument may be null.
 */
package unnamed;

public final class ExportWork {
    public FragmentWrapper item;
    public String author;
    public String instrument;

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExportWork) {
                ExportWork other = (ExportWork) o;
                // item is compared with its own equals, so a null item throws. The two strings are
                // compared null-tolerantly.
                if (item.equals(other.item) && Equality.areEqual(author, other.author)
                        && Equality.areEqual(instrument, other.instrument)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null author or instrument adds 0. Example: with both null the hash is
        // item.hashCode()·31·31.
        int i = item.hashCode() * 31;
        String author = this.author;
        int i1 = (i + (author == null ? 0 : author.hashCode())) * 31;
        String instrument = this.instrument;
        return i1 + (instrument != null ? instrument.hashCode() : 0);
    }

    @Override
    public final String toString() {
        FragmentWrapper item = this.item;
        String author = this.author;
        String instrument = this.instrument;
        return StringHelpers.finish(new StringBuilder("ExportWork(item=").append(item).append(", author=").append(author)
                .append(", instrument="), instrument, ")");
    }
}

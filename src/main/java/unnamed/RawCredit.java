/*
 * Immutable value of one publication credit with field-by-field equality, so credits built from
 * the same four values compare equal and hash alike.
 */
package unnamed;

/**
 * Where a piece was published: publisher, songbook, page (as written, e.g. "12" or "12-13") and
 * publication date, each optional.
 */
public final class RawCredit {
    public final String publisher;
    public final String songbook;
    public final String page;
    public final DateValue published;

    public RawCredit(String publisher, String songbook, String page, DateValue published) {
        this.publisher = publisher;
        this.songbook = songbook;
        this.page = page;
        this.published = published;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawCredit)) {
            return false;
        }
        RawCredit that = (RawCredit) other;
        // All four fields must match, each compared through Equality.areEqual, with published
        // compared as a DateValue.
        return Equality.areEqual(this.publisher, that.publisher) && Equality.areEqual(this.songbook, that.songbook)
                && Equality.areEqual(this.page, that.page) && Equality.areEqual(this.published, that.published);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31 with 0 for a null field. A credit with every field null
        // hashes to 0, and equal fields give equal hashes.
        int result = this.publisher == null ? 0 : this.publisher.hashCode();
        result = result * 31 + (this.songbook == null ? 0 : this.songbook.hashCode());
        result = result * 31 + (this.page == null ? 0 : this.page.hashCode());
        return result * 31 + (this.published == null ? 0 : this.published.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the name Publication, not RawCredit, so logs show that name.
        return "Publication(publisher=" + this.publisher + ", songbook=" + this.songbook + ", page=" + this.page
                + ", published=" + this.published + ")";
    }
}

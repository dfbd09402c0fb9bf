/*
 * Holds one publication of a work as four non-null texts, compared and hashed by value.
 */
package unnamed;

/**
 * One publication of a work as the metadata form edits it: the publisher, the songbook it is in,
 * the page there and when it was published. Each is the text typed, "" when left empty.
 */
public final class CreditEntry {
    public final String publisher;
    public final String songbook;
    public final String page;
    public final String published;

    public CreditEntry(String publisher, String songbook, String page, String published) {
        // getClass serves as a null check: a null argument throws NullPointerException here.
        // Because of this, equals and hashCode can call the fields' methods without null tests.
        publisher.getClass();
        songbook.getClass();
        page.getClass();
        published.getClass();
        this.publisher = publisher;
        this.songbook = songbook;
        this.page = page;
        this.published = published;
    }

    /** An empty entry, for a new row of the form. */
    public CreditEntry() {
        this("", "", "", "");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreditEntry)) {
            return false;
        }
        CreditEntry that = (CreditEntry) other;
        // All four texts must match exactly, case included.
        return this.publisher.equals(that.publisher) && this.songbook.equals(that.songbook)
                && this.page.equals(that.page) && this.published.equals(that.published);
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes with multiplier 31 in field order, so equal entries give the
        // same hash and swapping two texts usually changes it.
        return ((this.publisher.hashCode() * 31 + this.songbook.hashCode()) * 31 + this.page.hashCode()) * 31
                + this.published.hashCode();
    }

    @Override
    public final String toString() {
        return "CreditEntry(publisher=" + this.publisher + ", songbook=" + this.songbook + ", page=" + this.page
                + ", published=" + this.published + ")";
    }
}

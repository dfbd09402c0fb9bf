/*
 * Immutable partial credit that grows as tokens are read. copy makes the next snapshot by keeping
 * chosen fields and replacing the rest, and equality, hashing and toString all cover the same four
 * fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A publication credit as read so far from a credit line: author, number, collection and
 * publication date, each null until its token was read.
 */
public final class RawCreditSnapshot {
    public final String author;
    public final String number;
    public final String collection;
    public final DateValue published;

    public RawCreditSnapshot(String author, String number, String collection, DateValue published) {
        this.author = author;
        this.number = number;
        this.collection = collection;
        this.published = published;
    }

    /**
     * A copy of snapshot: a set bit of keep (bit 0 author, 1 number, 2 collection, 3 published)
     * keeps the snapshot's own value, a cleared bit takes the value given.
     */
    public static RawCreditSnapshot copy(RawCreditSnapshot snapshot, String author, String number, String collection,
            DateValue published, int keep) {
        // Example: keep 5 (bits 0 and 2) keeps author and collection from snapshot and takes
        // number and published from the arguments. Keep 0 ignores snapshot entirely, and keep 15
        // returns an equal copy of it.
        return new RawCreditSnapshot(
                (keep & 1) != 0 ? snapshot.author : author,
                (keep & 2) != 0 ? snapshot.number : number,
                (keep & 4) != 0 ? snapshot.collection : collection,
                (keep & 8) != 0 ? snapshot.published : published);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawCreditSnapshot)) {
            return false;
        }
        RawCreditSnapshot that = (RawCreditSnapshot) other;
        // Objects.equals treats two nulls as equal, so snapshots with the same fields still unread
        // match.
        return Objects.equals(this.author, that.author) && Objects.equals(this.number, that.number)
                && Objects.equals(this.collection, that.collection) && Objects.equals(this.published, that.published);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields as equals, nulls included, so equal snapshots hash alike.
        return Objects.hash(this.author, this.number, this.collection, this.published);
    }

    @Override
    public final String toString() {
        return "RawCreditSnapshot(author=" + this.author + ", number=" + this.number + ", collection=" + this.collection
                + ", published=" + this.published + ")";
    }
}

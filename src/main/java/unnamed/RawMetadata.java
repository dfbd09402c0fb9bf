/*
 * Immutable carrier of a piece's metadata with value equality over all ten fields. The tags set
 * and the publications list are stored as the references passed in, so equality and hash follow
 * any later change made to those collections.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The descriptive metadata of a piece, as read from an imported file (MusicXML, a song sheet) or
 * from the details form, before it is stored in an EntryRecord: the same fields under the same
 * names as there. Any field may be null where nothing was found, except tags and publications.
 */
public final class RawMetadata {
    public final String author;
    public final String workTitle;
    public final DateValue workCreated;
    public final String genre;
    /**
     * A raw Set whose elements are not checked here. It is compared with Set.equals, so order does
     * not matter.
     */
    public final Set tags;
    public final String comments;
    public final String license;
    public final String gemaNumber;
    public final ExtraFields music;
    /**
     * A raw List compared with List.equals, so publication order is part of equality: the same
     * credits in another order differ.
     */
    public final List publications;

    public RawMetadata(String author, String workTitle, DateValue workCreated, String genre, Set tags,
            String comments, String license, String gemaNumber, ExtraFields music, List publications) {
        this.author = author;
        this.workTitle = workTitle;
        this.workCreated = workCreated;
        this.genre = genre;
        this.tags = tags;
        this.comments = comments;
        this.license = license;
        this.gemaNumber = gemaNumber;
        this.music = music;
        this.publications = publications;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawMetadata)) {
            return false;
        }
        RawMetadata that = (RawMetadata) other;
        // Every field takes part and nulls match only nulls, so an empty tags set and a null tags
        // are not equal.
        return Objects.equals(author, that.author) && Objects.equals(workTitle, that.workTitle)
                && Objects.equals(workCreated, that.workCreated) && Objects.equals(genre, that.genre)
                && Objects.equals(tags, that.tags) && Objects.equals(comments, that.comments)
                && Objects.equals(license, that.license) && Objects.equals(gemaNumber, that.gemaNumber)
                && Objects.equals(music, that.music) && Objects.equals(publications, that.publications);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields as equals, in the same order. Changing tags or publications
        // after the metadata sits in a hash-based collection changes its hash.
        return Objects.hash(author, workTitle, workCreated, genre, tags, comments, license, gemaNumber, music, publications);
    }

    @Override
    public String toString() {
        return "RawMetadata(author=" + author + ", workTitle=" + workTitle + ", workCreated=" + workCreated
                + ", genre=" + genre + ", tags=" + tags + ", comments=" + comments + ", license=" + license
                + ", gemaNumber=" + gemaNumber + ", music=" + music + ", publications=" + publications + ")";
    }
}

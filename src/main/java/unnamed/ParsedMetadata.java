/*
 * An immutable snapshot of every field of the piece details form. Equality compares all fourteen
 * fields, so two snapshots are equal only when every text field and both row lists match.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The piece details form as text, one string per field (empty when blank), with the tempos
 * (KeyValueEntry) and publications (CreditEntry) as lists of rows. TextParsingKt.toFinal fills it
 * from RawMetadata; the form reads and writes it.
 */
public final class ParsedMetadata {
    public final String title;
    public final String composer;
    /**
     * Kept as a string; nothing here parses it.
     */
    public final String date;
    public final String subtitle;
    public final String contributors;
    public final String source;
    public final String license;
    public final String notes;
    public final String keys;
    public final List tempos;
    public final String duration;
    public final String sequence;
    public final String fraction;
    public final List publications;

    /**
     * Arguments follow the field order exactly. Most are Strings, so swapping two of them still
     * compiles; callers must keep to this order.
     */
    public ParsedMetadata(String title, String composer, String date, String subtitle, String contributors,
            String source, String license, String notes, String keys, List tempos, String duration,
            String sequence, String fraction, List publications) {
        this.title = title;
        this.composer = composer;
        this.date = date;
        this.subtitle = subtitle;
        this.contributors = contributors;
        this.source = source;
        this.license = license;
        this.notes = notes;
        this.keys = keys;
        this.tempos = tempos;
        this.duration = duration;
        this.sequence = sequence;
        this.fraction = fraction;
        this.publications = publications;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedMetadata)) {
            return false;
        }
        ParsedMetadata that = (ParsedMetadata) other;
        // The row lists compare element by element through the rows' own equals, and a null list
        // is not equal to an empty one.
        return Objects.equals(title, that.title) && Objects.equals(composer, that.composer)
                && Objects.equals(date, that.date) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(contributors, that.contributors) && Objects.equals(source, that.source)
                && Objects.equals(license, that.license) && Objects.equals(notes, that.notes)
                && Objects.equals(keys, that.keys) && Objects.equals(tempos, that.tempos)
                && Objects.equals(duration, that.duration) && Objects.equals(sequence, that.sequence)
                && Objects.equals(fraction, that.fraction) && Objects.equals(publications, that.publications);
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the same fourteen fields that equals compares, so equal snapshots
        // hash alike; null fields count as 0.
        return Objects.hash(title, composer, date, subtitle, contributors, source, license, notes, keys, tempos,
                duration, sequence, fraction, publications);
    }

    @Override
    public String toString() {
        return "ParsedMetadata(title=" + title + ", composer=" + composer + ", date=" + date + ", subtitle="
                + subtitle + ", contributors=" + contributors + ", source=" + source + ", license=" + license
                + ", notes=" + notes + ", keys=" + keys + ", tempos=" + tempos + ", duration=" + duration
                + ", sequence=" + sequence + ", fraction=" + fraction + ", publications=" + publications + ")";
    }
}

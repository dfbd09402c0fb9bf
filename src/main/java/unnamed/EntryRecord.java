/*
 * An immutable value that holds every metadata field of one library entry, plus a map of JSON keys
 * it does not recognise so they can be carried along. The full constructor stores each argument as
 * given. The short constructor fills the optional fields with empty defaults. copy builds a
 * changed record by choosing, per field, the old value or the new one from a bit mask. equals,
 * hashCode and toString cover all twenty-one fields in declaration order, so a change to any
 * field, pageCrops and remaining included, gives an unequal record.
 */
package unnamed;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The metadata record of one library entry (a score, song sheet or image file) as stored in its
 * JSON metadata: the fields carry the JSON keys' names. remaining keeps the JSON keys this version
 * does not know, so that saving writes them back unchanged.
 */
public final class EntryRecord {
    public final String id;
    public final Instant createdAt;
    public final KeyProvider fileType;
    public final String file;
    public final String author;
    public final String workTitle;
    public final DateValue workCreated;
    /**
     * The short constructor starts linkedEntries and tags as the shared set from
     * Collections.emptySet, which cannot be modified, so code that adds to them must build a new
     * set.
     */
    public final Set linkedEntries;
    public final String genre;
    public final Set tags;
    public final String comments;
    public final String license;
    public final String gemaNumber;
    public final ExtraFields music;
    public final List publications;
    public final PositionInfo page;
    /**
     * Only the full constructor can set pageCrops: copy always passes on the source record's map,
     * and the short constructor starts it empty.
     */
    public final Map pageCrops;
    public final FileSignature fileSignature;
    public final PreviewImage preview;
    public final AnnotationsLink annotations;
    /**
     * Checked in equals and hashCode, so two records that differ only in unknown keys are unequal;
     * copy keeps it only while bit 20 is set.
     */
    public final Map remaining;

    /**
     * Stores every argument as given, with no null checks and no copies of the collections, so
     * whatever a caller passes in is shared with the record.
     */
    public EntryRecord(String id, Instant createdAt, KeyProvider fileType, String file, String author, String workTitle, DateValue workCreated, Set linkedEntries, String genre, Set tags, String comments, String license, String gemaNumber, ExtraFields music, List publications, PositionInfo page, Map pageCrops, FileSignature fileSignature, PreviewImage preview, AnnotationsLink annotations, Map remaining) {
        this.id = id;
        this.createdAt = createdAt;
        this.fileType = fileType;
        this.file = file;
        this.author = author;
        this.workTitle = workTitle;
        this.workCreated = workCreated;
        this.linkedEntries = linkedEntries;
        this.genre = genre;
        this.tags = tags;
        this.comments = comments;
        this.license = license;
        this.gemaNumber = gemaNumber;
        this.music = music;
        this.publications = publications;
        this.page = page;
        this.pageCrops = pageCrops;
        this.fileSignature = fileSignature;
        this.preview = preview;
        this.annotations = annotations;
        this.remaining = remaining;
    }

    /**
     * A new record from its required parts plus author, workTitle and fileSignature. Each set bit
     * of defaults (bit i for field i, in declaration order) leaves that field at its default
     * instead: null, or an empty set, list or map, or a music block with every value null.
     */
    public EntryRecord(String id, Instant createdAt, KeyProvider fileType, String file, String author, String workTitle,
            FileSignature fileSignature, int defaults) {
        // Only bits 4, 5 and 17 are read here; every other optional field takes its default
        // whatever defaults holds. Example: defaults = 1 << 5 (32) gives a record with author and
        // fileSignature taken from the arguments and workTitle null. The music block is built from
        // five nulls and mask 63, which has bits 0 to 5 set.
        this(id, createdAt, fileType, file,
                (defaults & (1 << 4)) != 0 ? null : author,
                (defaults & (1 << 5)) != 0 ? null : workTitle,
                null, Collections.emptySet(), null, Collections.emptySet(), null, null, null,
                new ExtraFields(null, null, null, null, null, 63), Collections.emptyList(), null, Collections.emptyMap(),
                (defaults & (1 << 17)) != 0 ? null : fileSignature,
                null, null, Collections.emptyMap());
    }

    /**
     * A copy of record with some fields replaced. The values come in field order except pageCrops,
     * which a copy always keeps. A set bit of keep (bit i for field i in declaration order, so
     * fileSignature is bit 17) keeps the record's own value; a cleared bit takes the value given,
     * null included.
     */
    public static EntryRecord copy(EntryRecord record, String id, Instant createdAt, KeyProvider fileType, String file,
            String author, String workTitle, DateValue workCreated, Set linkedEntries, String genre, Set tags,
            String comments, String license, String gemaNumber, ExtraFields music, List publications, PositionInfo page,
            FileSignature fileSignature, PreviewImage preview, AnnotationsLink annotations, Map remaining, int keep) {
        // Each ternary tests one bit. Bit 16 is never tested, because pageCrops always comes from
        // record. Example: keep = 0x1FFFFF & ~(1 << 10) keeps every field except comments, which
        // takes the comments argument even if it is null. keep = 0 takes every argument, and only
        // pageCrops comes from record.
        return new EntryRecord(
                (keep & 1) != 0 ? record.id : id,
                (keep & (1 << 1)) != 0 ? record.createdAt : createdAt,
                (keep & (1 << 2)) != 0 ? record.fileType : fileType,
                (keep & (1 << 3)) != 0 ? record.file : file,
                (keep & (1 << 4)) != 0 ? record.author : author,
                (keep & (1 << 5)) != 0 ? record.workTitle : workTitle,
                (keep & (1 << 6)) != 0 ? record.workCreated : workCreated,
                (keep & (1 << 7)) != 0 ? record.linkedEntries : linkedEntries,
                (keep & (1 << 8)) != 0 ? record.genre : genre,
                (keep & (1 << 9)) != 0 ? record.tags : tags,
                (keep & (1 << 10)) != 0 ? record.comments : comments,
                (keep & (1 << 11)) != 0 ? record.license : license,
                (keep & (1 << 12)) != 0 ? record.gemaNumber : gemaNumber,
                (keep & (1 << 13)) != 0 ? record.music : music,
                (keep & (1 << 14)) != 0 ? record.publications : publications,
                (keep & (1 << 15)) != 0 ? record.page : page,
                record.pageCrops,
                (keep & (1 << 17)) != 0 ? record.fileSignature : fileSignature,
                (keep & (1 << 18)) != 0 ? record.preview : preview,
                (keep & (1 << 19)) != 0 ? record.annotations : annotations,
                (keep & (1 << 20)) != 0 ? record.remaining : remaining);
    }

    @Override
    public boolean equals(Object other) {
        // A shortcut on identity before the comparison field by field.
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntryRecord)) {
            return false;
        }
        EntryRecord that = (EntryRecord) other;
        // Objects.equals counts two nulls as equal, so records with the same fields absent still
        // match; sets, lists and maps are compared with their own equals.
        return Objects.equals(id, that.id)
                && Objects.equals(createdAt, that.createdAt)
                && Objects.equals(fileType, that.fileType)
                && Objects.equals(file, that.file)
                && Objects.equals(author, that.author)
                && Objects.equals(workTitle, that.workTitle)
                && Objects.equals(workCreated, that.workCreated)
                && Objects.equals(linkedEntries, that.linkedEntries)
                && Objects.equals(genre, that.genre)
                && Objects.equals(tags, that.tags)
                && Objects.equals(comments, that.comments)
                && Objects.equals(license, that.license)
                && Objects.equals(gemaNumber, that.gemaNumber)
                && Objects.equals(music, that.music)
                && Objects.equals(publications, that.publications)
                && Objects.equals(page, that.page)
                && Objects.equals(pageCrops, that.pageCrops)
                && Objects.equals(fileSignature, that.fileSignature)
                && Objects.equals(preview, that.preview)
                && Objects.equals(annotations, that.annotations)
                && Objects.equals(remaining, that.remaining);
    }

    @Override
    public int hashCode() {
        // Starts from id's hash and folds in each field times 31, in the same order equals
        // compares them, so equal records get equal hashes; a null field adds 0.
        int result = Objects.hashCode(id);
        result = result * 31 + Objects.hashCode(createdAt);
        result = result * 31 + Objects.hashCode(fileType);
        result = result * 31 + Objects.hashCode(file);
        result = result * 31 + Objects.hashCode(author);
        result = result * 31 + Objects.hashCode(workTitle);
        result = result * 31 + Objects.hashCode(workCreated);
        result = result * 31 + Objects.hashCode(linkedEntries);
        result = result * 31 + Objects.hashCode(genre);
        result = result * 31 + Objects.hashCode(tags);
        result = result * 31 + Objects.hashCode(comments);
        result = result * 31 + Objects.hashCode(license);
        result = result * 31 + Objects.hashCode(gemaNumber);
        result = result * 31 + Objects.hashCode(music);
        result = result * 31 + Objects.hashCode(publications);
        result = result * 31 + Objects.hashCode(page);
        result = result * 31 + Objects.hashCode(pageCrops);
        result = result * 31 + Objects.hashCode(fileSignature);
        result = result * 31 + Objects.hashCode(preview);
        result = result * 31 + Objects.hashCode(annotations);
        result = result * 31 + Objects.hashCode(remaining);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the free-text comments and the unknown keys kept in
        // remaining.
        return "EntryRecord(" + "id=" + id
                + ", createdAt=" + createdAt
                + ", fileType=" + fileType
                + ", file=" + file
                + ", author=" + author
                + ", workTitle=" + workTitle
                + ", workCreated=" + workCreated
                + ", linkedEntries=" + linkedEntries
                + ", genre=" + genre
                + ", tags=" + tags
                + ", comments=" + comments
                + ", license=" + license
                + ", gemaNumber=" + gemaNumber
                + ", music=" + music
                + ", publications=" + publications
                + ", page=" + page
                + ", pageCrops=" + pageCrops
                + ", fileSignature=" + fileSignature
                + ", preview=" + preview
                + ", annotations=" + annotations
                + ", remaining=" + remaining + ")";
    }
}

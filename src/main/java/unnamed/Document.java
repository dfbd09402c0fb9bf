/*
 * An immutable value for one folder's metadata, equal to another only when all eight fields are
 * equal. This lets two reads of the same file compare equal and lets a merge tell what changed.
 * Construction rejects null collections, copy builds a changed version while carrying the skipped
 * items and unknown fields over untouched, and equals, hashCode and toString cover every field.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The whole metadata file of a folder: its entries, annotation layers and set lists, plus what
 * this version of the app could not read (skipped items kept as raw JSON text, unknown top-level
 * fields kept as JSON text by key) so that saving writes them back unchanged.
 */
public final class Document {
    /** Schema version written by this app; older files are migrated up to it when read. */
    public static final int CURRENT_SCHEMA_VERSION = 2;

    public final List entries;
    public final int schemaVersion;
    public final List skippedEntries;
    public final List annotationLayers;
    public final List skippedAnnotationLayers;
    public final List setLists;
    public final List skippedSetLists;
    public final Map extraFields;

    public Document(List entries, int schemaVersion, List skippedEntries, List annotationLayers,
            List skippedAnnotationLayers, List setLists, List skippedSetLists, Map extraFields) {
        // getClass on each argument throws NullPointerException at once for a null list or map, so
        // every field is non-null afterwards and equals and hashCode need no null checks.
        entries.getClass();
        skippedEntries.getClass();
        annotationLayers.getClass();
        skippedAnnotationLayers.getClass();
        setLists.getClass();
        skippedSetLists.getClass();
        extraFields.getClass();
        // The collections are stored as passed, not copied, so a caller who changes one afterwards
        // changes this document too.
        this.entries = entries;
        this.schemaVersion = schemaVersion;
        this.skippedEntries = skippedEntries;
        this.annotationLayers = annotationLayers;
        this.skippedAnnotationLayers = skippedAnnotationLayers;
        this.setLists = setLists;
        this.skippedSetLists = skippedSetLists;
        this.extraFields = extraFields;
    }

    /**
     * An empty document at the current schema version, for a folder without a metadata file.
     * Callers pass (null, 255): every field at its default.
     */
    public Document(Object unused, int defaults) {
        // Neither argument is read; every call gives empty immutable collections and
        // CURRENT_SCHEMA_VERSION.
        this(Collections.emptyList(), CURRENT_SCHEMA_VERSION, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * A copy with entries, schema version, annotation layers and set lists replaced; bit i of keep
     * set means field i (in constructor order) is taken from the source instead. The skipped items
     * and extra fields always come from the source.
     */
    public static Document copy(Document source, List entries, int schemaVersion, List annotationLayers, List setLists, int keep) {
        // Bit values follow constructor positions: 1 entries, 2 schemaVersion, 8 annotationLayers,
        // 32 setLists. The bits 4, 16, 64 and 128 would name fields that are always kept, so they
        // change nothing. For example, keep = 3 takes source's entries and version but uses the
        // given layers and set lists.
        return new Document(
                (keep & 1) != 0 ? source.entries : entries,
                (keep & 2) != 0 ? source.schemaVersion : schemaVersion,
                source.skippedEntries,
                (keep & 8) != 0 ? source.annotationLayers : annotationLayers,
                source.skippedAnnotationLayers,
                (keep & 32) != 0 ? source.setLists : setLists,
                source.skippedSetLists,
                source.extraFields);
    }

    /** copy under the name other callers use. */
    public static Document copy$default(Document source, List entries, int schemaVersion, List annotationLayers, List setLists, int keep) {
        // The same bit rules as copy, and nothing is defaulted here, so callers pass a value even
        // for fields they keep.
        return copy(source, entries, schemaVersion, annotationLayers, setLists, keep);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Document)) {
            return false;
        }
        Document that = (Document) other;
        // The lists compare element by element, so the same entries in another order make a
        // different document, while extraFields compares as a map and ignores order.
        return this.entries.equals(that.entries)
                && this.schemaVersion == that.schemaVersion
                && this.skippedEntries.equals(that.skippedEntries)
                && this.annotationLayers.equals(that.annotationLayers)
                && this.skippedAnnotationLayers.equals(that.skippedAnnotationLayers)
                && this.setLists.equals(that.setLists)
                && this.skippedSetLists.equals(that.skippedSetLists)
                && this.extraFields.equals(that.extraFields);
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, each combined with the factor 31; overflow just wraps,
        // as is usual for hash codes.
        int result = this.entries.hashCode();
        result = result * 31 + Integer.hashCode(this.schemaVersion);
        result = result * 31 + this.skippedEntries.hashCode();
        result = result * 31 + this.annotationLayers.hashCode();
        result = result * 31 + this.skippedAnnotationLayers.hashCode();
        result = result * 31 + this.setLists.hashCode();
        result = result * 31 + this.skippedSetLists.hashCode();
        return result * 31 + this.extraFields.hashCode();
    }

    @Override
    public String toString() {
        return "Document(entries=" + this.entries + ", schemaVersion=" + this.schemaVersion
                + ", skippedEntries=" + this.skippedEntries + ", annotationLayers=" + this.annotationLayers
                + ", skippedAnnotationLayers=" + this.skippedAnnotationLayers + ", setLists=" + this.setLists
                + ", skippedSetLists=" + this.skippedSetLists + ", extraFields=" + this.extraFields + ")";
    }
}

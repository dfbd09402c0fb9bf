/*
 * Holds the immutable content of one annotations file and makes changed copies of it through a bit
 * mask. Equality, hashing and toString cover all five fields, so two sets read from identical
 * files compare equal. The no-argument constructor gives the starting value for an entry with no
 * file yet. The lists and the map are stored as given, so a caller who later changes them also
 * changes the set.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The ink annotations of one entry as stored in its annotations file: the strokes (InkStroke),
 * the file's schema version, the strokes this version could not read (kept as their JSON text so
 * saving writes them back), the file's unknown keys as JSON text, and the written page size the
 * strokes were drawn against.
 */
public final class AnnotationSet {
    public final List strokes;
    public final int version;
    public final List failedStrokes;
    public final Map extras;
    public final PageSize pageSize;

    public AnnotationSet(List strokes, int version, List failedStrokes, Map extras, PageSize pageSize) {
        // getClass() is called only to throw a NullPointerException early for a null list or map.
        // pageSize is not checked, because null means no size has been recorded.
        strokes.getClass();
        failedStrokes.getClass();
        extras.getClass();
        this.strokes = strokes;
        this.version = version;
        this.failedStrokes = failedStrokes;
        this.extras = extras;
        this.pageSize = pageSize;
    }

    /** An empty set in the current schema version 3, with no page size yet. */
    public AnnotationSet() {
        this(Collections.emptyList(), 3, Collections.emptyList(), Collections.emptyMap(), null);
    }

    /**
     * A copy of set with other strokes, failed strokes or page size: a set bit of keep (bit 0
     * strokes, bit 2 failedStrokes, bit 4 pageSize) keeps the set's own value, a cleared bit takes
     * the value given.
     */
    public static AnnotationSet copy(AnnotationSet set, List strokes, List failedStrokes, PageSize pageSize, int keep) {
        // version and extras always come from set. For example, keep = 5 sets bits 0 and 2, so the
        // copy keeps set.strokes and set.failedStrokes and takes the pageSize argument. keep = 0
        // takes all three arguments.
        return new AnnotationSet((keep & 1) != 0 ? set.strokes : strokes, set.version,
                (keep & 4) != 0 ? set.failedStrokes : failedStrokes, set.extras, (keep & 16) != 0 ? set.pageSize : pageSize);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnnotationSet)) {
            return false;
        }
        AnnotationSet that = (AnnotationSet) other;
        // pageSize goes through Objects.equals because it may be null, while the other fields are
        // known to be non-null from the constructor.
        return strokes.equals(that.strokes) && version == that.version && failedStrokes.equals(that.failedStrokes)
                && extras.equals(that.extras) && Objects.equals(pageSize, that.pageSize);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, folding each in with 31, so sets that compare equal
        // always have equal hashes.
        int result = strokes.hashCode();
        result = result * 31 + Integer.hashCode(version);
        result = result * 31 + failedStrokes.hashCode();
        result = result * 31 + extras.hashCode();
        return result * 31 + Objects.hashCode(pageSize);
    }

    @Override
    public String toString() {
        return "Annotations(strokes=" + strokes + ", version=" + version + ", failedStrokes=" + failedStrokes + ", extras=" + extras
                + ", pageSize=" + pageSize + ")";
    }
}

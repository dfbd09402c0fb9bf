/*
 * Selects cards by tag. equals and hashCode depend only on tag, so two filters for the same tag
 * count as one filter.
 */
package unnamed;

/** The library's filter for the pieces that carry one tag (or match a searched text): tag. */
public final class TagFilter implements FileFilter {
    public String tag;

    /** A card matches when one of its tags is this tag. */
    @Override
    public final boolean matches(FileCard card) {
        // Each element of card.tags is cast to Contributor, so any other element type throws
        // ClassCastException.
        for (Object cardTag : card.tags) {
            if (Equality.areEqual(((Contributor) cardTag).name, tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TagFilter && Equality.areEqual(tag, ((TagFilter) other).tag);
    }

    @Override
    public int hashCode() {
        return tag == null ? 0 : tag.hashCode();
    }

    @Override
    public String toString() {
        return "TagFilter(tag=" + tag + ")";
    }
}

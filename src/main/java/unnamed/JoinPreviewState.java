/*
 * Immutable value for a join preview: an entry key, a title, a page list, an annotations flag and
 * a sides map, with field-by-field equals, hashCode and toString. The constructor rejects a null
 * id with NullPointerException through getClass(); the other arguments are stored as given.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class JoinPreviewState {
    public final String key;
    public final String title;
    public final List pages;
    public final boolean withAnnotations;
    public final Map sides;

    public JoinPreviewState(String id, String title, List list, boolean keepAnnotations, Map map) {
        id.getClass();
        this.key = id;
        this.title = title;
        this.pages = list;
        this.withAnnotations = keepAnnotations;
        this.sides = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof JoinPreviewState) {
                JoinPreviewState that = (JoinPreviewState) other;
                // Only the key goes through equalsNullable; title, pages and sides are
                // dereferenced directly, so a null in any of them throws here.
                if (Equality.equalsNullable(this.key, that.key) && this.title.equals(that.title) && this.pages.equals(that.pages) && this.withAnnotations == that.withAnnotations && this.sides.equals(that.sides)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 at each step;
        // e.g. a key hash of h starts the chain at h*31 before the title is mixed in.
        int i = this.key.hashCode() * 31;
        int p = Hashing.mixList(Hashing.mixString(this.title, i, 31), 31, this.pages);
        int i1 = (Boolean.hashCode(this.withAnnotations) + p) * 31;
        return this.sides.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "JoinPreviewState(key=" + EntryId.describe(this.key) + ", title=" + this.title + ", pages=" + this.pages + ", withAnnotations=" + this.withAnnotations + ", sides=" + this.sides + ")";
    }
}

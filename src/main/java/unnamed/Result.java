/*
 * Pairs a LoadResult with the set of failed items, comparing and hashing both; its text form is
 * labelled PreviewsSaved.
 */
package unnamed;

import java.util.Set;

public final class Result {
    public LoadResult loaded;
    public Set failed;

    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise both fields must be equal, and loaded
        // must not be null.
        if (this != obj) {
            return (obj instanceof Result) && this.loaded.equals(((Result) obj).loaded) && this.failed.equals(((Result) obj).failed);
        }
        return true;
    }

    public int hashCode() {
        // loaded hash * 31 plus failed hash, over the same fields that equals compares.
        return this.failed.hashCode() + (this.loaded.hashCode() * 31);
    }

    public String toString() {
        LoadResult loadResult = this.loaded;
        Set set = this.failed;
        StringBuilder sb = new StringBuilder();
        sb.append("PreviewsSaved(loaded=");
        sb.append(loadResult);
        sb.append(", failed=");
        sb.append(set);
        sb.append(")");
        return sb.toString();
    }
}

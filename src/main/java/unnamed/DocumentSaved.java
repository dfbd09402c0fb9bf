/*
 * loaded is public and not final, and hashCode follows it, so it must not change while an instance
 * sits in a hash set or is a map key.
 */
package unnamed;

/**
 * Equality and hash depend only on loaded, which must be non-null or equals and hashCode throw.
 */
public final class DocumentSaved implements DocumentState {
    public LoadResult loaded;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentSaved)) {
            return false;
        }
        // Delegates to LoadResult.equals, so two instances holding equal loads are equal even as
        // different objects.
        return this.loaded.equals(((DocumentSaved) obj).loaded);
    }

    public final int hashCode() {
        return this.loaded.hashCode();
    }

    public final String toString() {
        return "Saved(loaded=" + this.loaded + ")";
    }
}

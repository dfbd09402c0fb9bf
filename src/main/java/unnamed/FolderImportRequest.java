/*
 * Value holder for a folder import request: the pieces, per-piece choices, join choices and
 * whether annotations are included, compared and hashed field by field.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class FolderImportRequest {
    public List pieces;
    public Map choices;
    public Map joinChoices;
    public boolean withAnnotations;

    /**
     * joinChoices goes through Equality.areEqual while pieces and choices use equals directly.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FolderImportRequest)) return false;
        FolderImportRequest that = (FolderImportRequest) other;
        return this.pieces.equals(that.pieces) &&
                this.choices.equals(that.choices) &&
                Equality.areEqual(this.joinChoices, that.joinChoices) &&
                this.withAnnotations == that.withAnnotations;
    }

    /**
     * Combines the four field hashes with multiplier 31, using the same fields as equals; the
     * three collection fields must be non-null here.
     */
    @Override
    public final int hashCode() {
        int result = pieces.hashCode();
        result = 31 * result + choices.hashCode();
        result = 31 * result + joinChoices.hashCode();
        return 31 * result + Boolean.hashCode(withAnnotations);
    }

    @Override
    public final String toString() {
        return "FolderImportRequest(" +
                "pieces=" + pieces + ", " +
                "choices=" + choices + ", " +
                "joinChoices=" + joinChoices + ", " +
                "withAnnotations=" + withAnnotations + ")";
    }
}

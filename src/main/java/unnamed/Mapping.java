/*
 * Mutable pair of source and target paths with value equality, so two copies of the same file to
 * the same place compare equal and collapse in sets or map keys.
 */
package unnamed;

import java.util.Objects;

/**
 * A file a folder import copies: its path in the folder imported from (source) and the path it
 * gets in the library (target), which differs when the name was taken.
 */
public final class Mapping {
    public String source;
    public String target;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mapping)) {
            return false;
        }
        Mapping that = (Mapping) other;
        return Objects.equals(source, that.source) && Objects.equals(target, that.target);
    }

    @Override
    public int hashCode() {
        // A null path hashes as 0, matching equals, which treats two nulls as equal; swapping
        // source and target generally changes the hash.
        return Objects.hashCode(source) * 31 + Objects.hashCode(target);
    }

    @Override
    public String toString() {
        return "FileCopy(source=" + source + ", target=" + target + ")";
    }
}

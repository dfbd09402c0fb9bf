/*
 * Immutable pair of the merged document and its conflict list; the list is the object passed in,
 * not a copy.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Result of merging two versions of a metadata document with their common base: the merged
 * document and what could not be merged (see DocumentMerger). No conflicts means the merge can be
 * saved as it is.
 */
public final class MergeResult {
    public final Document merged;
    public final ArrayList conflicts;

    public MergeResult(Document merged, ArrayList conflicts) {
        this.merged = merged;
        this.conflicts = conflicts;
    }
}

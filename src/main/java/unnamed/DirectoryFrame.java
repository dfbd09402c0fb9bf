/*
 * Shared state for the frames of a file-tree walk: a flag for the folder itself, the children once
 * listed, and a cursor into them. Subclasses decide when root and each child are given.
 */
package unnamed;

import java.io.File;

/**
 * A walk frame over a folder (or a plain file, which lists no children): gives the folder itself
 * and its direct children, each once, in an order that the subclass fixes.
 */
public abstract class DirectoryFrame extends WalkFrame {
    /** Whether root itself has been given yet. */
    public boolean rootVisited;
    /** The children of root, listed when first needed; null before that. */
    public File[] children;
    /** The index of the next child to give. */
    public int childIndex;

    /** The children of root; a plain file or a folder that can't be listed has none. */
    protected final File[] listChildren() {
        // listFiles gives null for a non-folder or when listing fails, so the empty array spares
        // callers a null check.
        File[] listed = root.listFiles();
        return listed != null ? listed : new File[0];
    }
}

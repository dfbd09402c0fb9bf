/*
 * Subclasses define through step how a level yields its files; root is null until the creator sets
 * it.
 */
package unnamed;

import java.io.File;

/**
 * One level of a file tree walk (TraversalIterator): the file it started from, and the next file
 * it gives each time it is stepped.
 */
public abstract class WalkFrame {
    public File root;

    /** The next file of this level, or null when the level is done. */
    public abstract File step();
}

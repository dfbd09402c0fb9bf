/*
 * Holds the result of a finished copy in one mutable field that is set after construction.
 */
package unnamed;

/**
 * The copy's files and metadata were written; base is the target folder's metadata after it.
 */
public final class CompletedCopy {
    public LoadResult base;
}

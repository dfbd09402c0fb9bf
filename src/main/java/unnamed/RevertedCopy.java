/*
 * A mutable holder; base stays null until it is set.
 */
package unnamed;

/**
 * The target's metadata changed meanwhile, so the copy's files were removed again; base is the
 * newer metadata to plan the copy against anew.
 */
public final class RevertedCopy {
    public LoadResult base;
}

/*
 * A single card predicate; the library list keeps the cards for which matches is true.
 */
package unnamed;

/**
 * What the library list is narrowed to (the view model's filter): a TagFilter or a SearchQuery.
 * FilesFragment.applyState keeps the cards that match.
 */
public interface FileFilter {
    boolean matches(FileCard card);
}

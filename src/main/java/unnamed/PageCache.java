/*
 * Two insertion-ordered maps that a loader fills as it reads files, both keyed by entry id.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * What the page grid knows of the files of its entries (ThumbnailViewModel.loadEntryPages fills
 * it): each entry's page list (EntryId to the List of its PixelSize) and each entry's document
 * uri (EntryId to Uri, null kept for a file that is missing), so a file is looked up and opened
 * at most once.
 */
public final class PageCache {
    public final LinkedHashMap pagesByEntry = new LinkedHashMap();
    /**
     * A key mapped to null marks a missing file, so use containsKey to tell it apart from an entry
     * that has not been looked up yet.
     */
    public final LinkedHashMap urisByEntry = new LinkedHashMap();
}

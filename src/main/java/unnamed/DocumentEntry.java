/*
 * An immutable snapshot of one listing row, so callers can sort or filter on name, size and date
 * without asking the provider again.
 */
package unnamed;

/**
 * One child of a folder as listed by DocumentFolder: the document, its display name, whether it
 * is a folder, its size in bytes and its last change in milliseconds since the epoch.
 */
public final class DocumentEntry {
    public final DocumentFile file;
    public final String name;
    public final boolean isDirectory;
    public final long size;
    public final long lastModified;

    public DocumentEntry(DocumentFile file, String name, boolean isDirectory, long size, long lastModified) {
        this.file = file;
        this.name = name;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
    }
}

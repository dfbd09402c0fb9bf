/*
 * An immutable record of one entry's preview check. All fields are set in the constructor, and the
 * sync pass then reads them to decide what to repaint.
 */
package unnamed;

/**
 * An entry whose preview PopupComponents.syncPreviews looks at: the entry, what its preview is
 * painted from, the signature its file has now, whether the file changed since its stored
 * signature, and whether a new preview must be painted.
 */
public final class PreviewCandidate {
    public final EntryRecord entry;
    public final Named2 source;
    public final FileSignature stamp;
    public final boolean changed;
    public final boolean needsPreview;

    public PreviewCandidate(EntryRecord entry, Named2 source, FileSignature stamp, boolean changed, boolean needsPreview) {
        this.entry = entry;
        this.source = source;
        this.stamp = stamp;
        this.changed = changed;
        this.needsPreview = needsPreview;
    }

    @Override
    public String toString() {
        // Prints the entry by its id only and leaves out source and stamp.
        return "PreviewCandidate(entry=" + entry.id + ", changed=" + changed + ", needsPreview=" + needsPreview + ")";
    }
}

/*
 * An immutable pair for one entry: the new file signature and, when one was made, the new preview.
 */
package unnamed;

/**
 * What PopupComponents.syncPreviews stores for one entry: its file's current signature and the
 * preview written for it (null: the entry keeps its previous preview).
 */
public final class PreviewUpdate {
    public final FileSignature stamp;
    public final PreviewImage preview;

    public PreviewUpdate(FileSignature stamp, PreviewImage preview) {
        this.stamp = stamp;
        this.preview = preview;
    }

    @Override
    public String toString() {
        // Prints both fields; a null preview shows as "null".
        return "PreviewUpdate(stamp=" + stamp + ", preview=" + preview + ")";
    }
}

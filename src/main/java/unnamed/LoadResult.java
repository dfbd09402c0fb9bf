/*
 * An immutable value of one metadata load, compared by content, so two loads of identical bytes
 * are equal. The constructor rejects null for every field except contentHash.
 */
package unnamed;

import java.util.List;

/**
 * A metadata document as read from (or just written to) a folder: which file it came from, the
 * SHA-256 of that file's bytes (null when there was no file), and the names of other metadata
 * files found beside it. reconcile() compares the hash to notice changes made elsewhere.
 */
public final class LoadResult {
    public final Document document;
    public final FileKind kind;
    public final String contentHash;
    public final List otherMetadataFiles;

    public LoadResult(Document document, FileKind kind, String contentHash, List otherMetadataFiles) {
        // getClass() on a null reference throws NullPointerException, so these three calls make
        // document, kind and otherMetadataFiles required; contentHash alone may be null, meaning
        // there was no file.
        document.getClass();
        kind.getClass();
        otherMetadataFiles.getClass();
        this.document = document;
        this.kind = kind;
        this.contentHash = contentHash;
        this.otherMetadataFiles = otherMetadataFiles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadResult)) {
            return false;
        }
        LoadResult that = (LoadResult) other;
        // kind is compared by identity; contentHash goes through Equality.areEqual, so two null
        // hashes count as equal.
        return this.document.equals(that.document) && this.kind == that.kind
                && Equality.areEqual(this.contentHash, that.contentHash)
                && this.otherMetadataFiles.equals(that.otherMetadataFiles);
    }

    @Override
    public int hashCode() {
        int result = this.document.hashCode();
        result = result * 31 + this.kind.hashCode();
        // A null hash contributes 0, which keeps hashCode in step with the null-tolerant
        // comparison in equals.
        result = result * 31 + (this.contentHash == null ? 0 : this.contentHash.hashCode());
        return result * 31 + this.otherMetadataFiles.hashCode();
    }

    @Override
    public String toString() {
        return "LoadResult(document=" + this.document + ", kind=" + this.kind + ", contentHash="
                + this.contentHash + ", otherMetadataFiles=" + this.otherMetadataFiles + ")";
    }
}

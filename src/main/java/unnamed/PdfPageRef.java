/*
 * Immutable reference to one page of a PDF document, with value equality over document, page index
 * and crop, so equal references match as map keys and in page lists.
 */
package unnamed;

/**
 * A page of a song's page list taken from a PDF document: the document (the name its file is
 * looked up under), the page index in it (from 0) and the part of the page shown
 * (PdfThumbnails.FULL_RECT for the whole page).
 */
public final class PdfPageRef implements Named {
    public final String documentId;
    public final int pageIndex;
    public final AspectRatio crop;

    public PdfPageRef(String documentId, int pageIndex, AspectRatio crop) {
        // Throws NullPointerException at once on a null documentId, which lets equals, hashCode
        // and getName use it without checks.
        documentId.getClass();
        this.documentId = documentId;
        this.pageIndex = pageIndex;
        this.crop = crop;
    }

    @Override
    public String getName() {
        return documentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PdfPageRef)) return false;
        PdfPageRef that = (PdfPageRef) other;
        return pageIndex == that.pageIndex && documentId.equals(that.documentId) && Equality.areEqual(crop, that.crop);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with a null crop counting as 0. Example: "a", page
        // 2, no crop gives (97 × 31 + 2) × 31 = 93279.
        return (documentId.hashCode() * 31 + pageIndex) * 31 + (crop == null ? 0 : crop.hashCode());
    }

    @Override
    public String toString() {
        return "PdfPageRef(documentId=" + documentId + ", pageIndex=" + pageIndex + ", crop=" + crop + ")";
    }
}

/*
 * Marks a page as coming from a PDF and carries its crop; equals is not overridden, so instances
 * compare by identity.
 */
package unnamed;

/** A page of a PDF file, shown cropped to aspectRatio (PdfThumbnails.FULL_RECT: the whole page). */
public final class PdfPageSource implements PageSource {
    public final AspectRatio aspectRatio;

    public PdfPageSource(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public String toString() {
        return "PdfPageSource(aspectRatio=" + aspectRatio + ")";
    }
}

/*
 * Holds the three immutable values that locate one cropped PDF page. There is no equals, so two
 * instances with the same values are still different objects.
 */
package unnamed;

/**
 * A page of a PageSet that is one page of a PDF file: the file's path in the library folder, the
 * 0-based page index, and the crop stored for that page (null when none is stored).
 */
public final class PdfPage {
    public final String path;
    public final int pageIndex;
    public final AspectRatio crop;

    public PdfPage(String path, int pageIndex, AspectRatio crop) {
        this.path = path;
        this.pageIndex = pageIndex;
        this.crop = crop;
    }

    @Override
    public final String toString() {
        return "PdfPage(path=" + path + ", pageIndex=" + pageIndex + ", crop=" + crop + ")";
    }
}

package unnamed;

/** What a page of the page grid is drawn from: a page of a PDF (PdfPageSource) or an image (ImagePageSource). */
public interface PageSource {
}

/*
 * Two parallel lists filled in step: the i-th page source and the i-th slot describe the same
 * page. Code that adds to one list must add to the other at the same position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a song made of images and PDF pages (CommonUtils2.resolvePageSource), in page order:
 * pages holds each page's source (an ImagePageRef or a PdfPageRef), slots at the same index the entry
 * and page number its strokes are stored under.
 */
public final class PageSourceResult {
    public final ArrayList pages = new ArrayList();
    public final List slots = new ArrayList();
}

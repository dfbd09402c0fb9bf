/*
 * A plain holder of a page list, the index of the page to show first and the matching keys. The
 * constructor stores both lists as given, without copying or checking them.
 */
package unnamed;

import java.util.List;

/**
 * The pages of one library entry as CommonUtils2.buildPageSet lays them out for viewing: the pages
 * (ImagePage or PdfPage), the index of the page to open first, and one PageKey per page.
 */
public final class PageSet {
    public final List pages;
    public final int startIndex;
    public final List keys;

    public PageSet(List pages, int startIndex, List keys) {
        this.pages = pages;
        this.startIndex = startIndex;
        this.keys = keys;
    }

    @Override
    public final String toString() {
        return "PageSet(pages=" + pages + ", startIndex=" + startIndex + ", keys=" + keys + ")";
    }
}

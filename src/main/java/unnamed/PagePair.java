/*
 * An immutable pair joining a Page with its page image value.
 */
package unnamed;

public final class PagePair {
    public final Page page;
    public final CommonUtils2 pageImage;

    public PagePair(Page page, CommonUtils2 commonUtils2) {
        this.page = page;
        this.pageImage = commonUtils2;
    }
}

/*
 * Immutable pairing of a placed page with one element on it, as PageLayout.findElements builds
 * them.
 */
package unnamed;

/** A notation element found on one of a layout's placed pages: the page and the element. */
public final class PageElement {
    public final RenderItem page;
    public final Item item;

    public PageElement(RenderItem page, Item item) {
        this.page = page;
        this.item = item;
    }
}

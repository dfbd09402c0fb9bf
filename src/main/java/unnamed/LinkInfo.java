/*
 * Immutable pair of a button label and a URL.
 */
package unnamed;

/**
 * A link of an entry on the About screen: the text of its button and the address it opens.
 */
public final class LinkInfo {
    public final String label;
    public final String url;

    public LinkInfo(String label, String url) {
        this.label = label;
        this.url = url;
    }
}

/*
 * An immutable value for one About-screen entry, built once with all four parts; it does not
 * override equals, so two entries compare by identity.
 */
package unnamed;

/**
 * The text of an entry on the About screen: its title (also the key of its expanded state), a
 * summary, a detail line and its link.
 */
public final class EntryInfo {
    public final String title;
    public final String summary;
    public final String detail;
    public final LinkInfo link;

    public EntryInfo(String title, String summary, String detail, LinkInfo link) {
        this.title = title;
        this.summary = summary;
        this.detail = detail;
        this.link = link;
    }
}

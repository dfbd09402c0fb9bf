/*
 * Holds one shared placeholder EntryInfo whose texts, including those of its link, are all empty.
 */
package unnamed;

/**
 * Defaults of About screen entries.
 */
public final class EntryDefaults {
    /** An entry with no text and a link that leads nowhere. */
    public static final EntryInfo INFO = new EntryInfo("", "", "", new LinkInfo("", ""));

    private EntryDefaults() {
    }
}

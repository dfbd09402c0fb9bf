/*
 * Pairs the entry's info with its item list; both fields are final and set once by the
 * constructor, which copies neither.
 */
package unnamed;

import java.util.List;

/**
 * An entry of the About screen (BuilderFactory.inflateEntry): its text and the list of items it
 * names, shown three at a time until expanded.
 */
public final class AboutEntry {
    public final EntryInfo info;
    public final List items;

    public AboutEntry(EntryInfo info, List items) {
        this.info = info;
        this.items = items;
    }
}

/*
 * Holds the one text key by which such items are sorted.
 */
package unnamed;

/**
 * An item sorted by a text key (ItemComparator kind 0).
 */
public final class KeyedItem {
    public String key;
}

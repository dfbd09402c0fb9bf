/*
 * Wraps a FileCard as a CardItem and delegates equality, hashing and text to it. card must be set
 * before equals or hashCode runs, because both dereference it.
 */
package unnamed;

public final class Card implements CardItem {
    public FileCard card;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Card) || !card.equals(((Card) other).card)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() { return card.hashCode(); }

    @Override
    public final String toString() { return "Card(card=" + card + ")"; }
}

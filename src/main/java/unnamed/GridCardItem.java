/*
 * A mutable holder whose equality and hash follow its card.
 */
package unnamed;

/** A piece's card in the library grid (FileListAdapter): the card it shows. */
public final class GridCardItem {
    public FileCard card;

    @Override
    public boolean equals(Object other) {
        return other instanceof GridCardItem && Equality.areEqual(card, ((GridCardItem) other).card);
    }

    @Override
    public int hashCode() {
        // A missing card hashes to 0.
        return card == null ? 0 : card.hashCode();
    }

    @Override
    public String toString() {
        return "GridCardItem(card=" + card + ")";
    }
}

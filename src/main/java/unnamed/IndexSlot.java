/*
 * position is public and mutable, so a slot is shifted in place instead of being replaced.
 */
package unnamed;

/**
 * A listed adapter position whose span lookup is kept apart; it moves with the items inserted or
 * removed before it (BuilderFactory.insertSlots and removeSlots).
 */
public final class IndexSlot {
    public int position;

    @Override
    public final String toString() {
        return "IndexSlot(position=" + this.position + ")";
    }
}

package unnamed;

/**
 * Immutable pair of ints, both fixed at construction.
 */
public final class HandbookTopic {
    public final int first;
    public final int second;

    public HandbookTopic(int first, int second) {
        this.first = first;
        this.second = second;
    }
}

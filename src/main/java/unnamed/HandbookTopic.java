package unnamed;

/**
 * A topic of the handbook: the string resources of its title and of its text. Immutable.
 */
public final class HandbookTopic {
    public final int titleRes;
    public final int bodyRes;

    public HandbookTopic(int titleRes, int bodyRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }
}

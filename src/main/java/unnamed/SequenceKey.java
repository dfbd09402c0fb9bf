/*
 * The private constructor and the single INSTANCE make the key comparable by identity; toString
 * gives the fixed name.
 */
package unnamed;

/**
 * The sequence field of the details form, as a FailedItemKey; one shared instance.
 */
public final class SequenceKey implements FailedItemKey {
    public static final SequenceKey INSTANCE = new SequenceKey();

    private SequenceKey() {
    }

    @Override
    public final String toString() {
        return "SequenceKey";
    }
}

/*
 * A singleton key with a private constructor, so comparing identity against INSTANCE is enough to
 * recognise it.
 */
package unnamed;

/**
 * The fraction field of the details form, as a FailedItemKey; one shared instance.
 */
public final class FractionKey implements FailedItemKey {
    public static final FractionKey INSTANCE = new FractionKey();

    private FractionKey() {
    }

    @Override
    public final String toString() {
        return "FractionKey";
    }
}

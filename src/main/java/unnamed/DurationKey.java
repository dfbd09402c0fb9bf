/*
 * equals is not overridden, so keys compare by identity, and the private constructor leaves
 * INSTANCE as the only value.
 */
package unnamed;

/**
 * The duration field of the details form, as a FailedItemKey; one shared instance.
 */
public final class DurationKey implements FailedItemKey {
    public static final DurationKey INSTANCE = new DurationKey();

    private DurationKey() {
    }

    @Override
    public final String toString() {
        return "DurationKey";
    }
}

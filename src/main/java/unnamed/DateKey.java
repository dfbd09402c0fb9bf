/*
 * A singleton key for the date field of the details form, compared by identity since equals is not
 * overridden.
 */
package unnamed;

/**
 * The date field of the details form, as a FailedItemKey; one shared instance.
 */
public final class DateKey implements FailedItemKey {
    public static final DateKey INSTANCE = new DateKey();

    private DateKey() {
    }

    @Override
    public final String toString() {
        return "DateKey";
    }
}

/*
 * A singleton result value that marks a skipped import; the private constructor keeps INSTANCE the
 * only one.
 */
package unnamed;

/** An import that was skipped on purpose (nothing to add); there is one such outcome, INSTANCE. */
public final class SkipItem implements ResultValue {
    public static final SkipItem INSTANCE = new SkipItem();

    private SkipItem() {
    }

    @Override
    public String toString() {
        return "Skipped";
    }
}

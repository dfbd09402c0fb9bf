/*
 * A singleton with a private constructor and no equals override, so it is told apart by identity.
 */
package unnamed;

/** The details of a work were saved; the details dialog closes. */
public final class LookupFinished implements LookupState {
    public static final LookupFinished INSTANCE = new LookupFinished();

    private LookupFinished() {
    }

    @Override
    public String toString() {
        return "LookupFinished";
    }
}

/*
 * A single shared instance with a private constructor and no equals, so it is recognised by
 * identity or instanceof.
 */
package unnamed;

/** The details of a work are being saved: the dialog shows its progress and takes no input. */
public final class LookupRunning implements LookupState {
    public static final LookupRunning INSTANCE = new LookupRunning();

    private LookupRunning() {
    }

    @Override
    public String toString() {
        return "LookupRunning";
    }
}

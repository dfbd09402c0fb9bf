/*
 * Stateless SaveState singleton whose private constructor leaves INSTANCE as the only value.
 */
package unnamed;

/** A PDF import of a file that does not start with the PDF signature; there is one, INSTANCE. */
public final class NotPdf implements SaveState {
    public static final NotPdf INSTANCE = new NotPdf();

    private NotPdf() {
    }

    @Override
    public String toString() {
        return "NotPdf";
    }
}

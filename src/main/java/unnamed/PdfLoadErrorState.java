/*
 * Carries the PdfErrorKind of a failed load as an immutable import state with value equality.
 */
package unnamed;

/** The PDF could not be loaded; the screen shows the message for error in place of the pages. */
public final class PdfLoadErrorState implements PdfImportState {
    public final PdfErrorKind error;

    public PdfLoadErrorState(PdfErrorKind error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        // Two states are equal when they hold the same kind; enum constants compare by identity,
        // and a null error matches only another null error.
        return this == other || (other instanceof PdfLoadErrorState && error == ((PdfLoadErrorState) other).error);
    }

    @Override
    public int hashCode() {
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public String toString() {
        return "LoadError(error=" + error + ")";
    }
}

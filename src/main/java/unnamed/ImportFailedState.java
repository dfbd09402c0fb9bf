/*
 * A PdfImportState with no data; the private constructor leaves INSTANCE as the only instance, and
 * it prints as ImportFailed.
 */
package unnamed;

/**
 * The import of a PDF ended with its pages saved; PdfImportFragment then reports it and leaves
 * the screen.
 */
public final class ImportFailedState implements PdfImportState {
    public static final ImportFailedState INSTANCE = new ImportFailedState();

    private ImportFailedState() {
    }

    @Override
    public String toString() {
        return "ImportFailed";
    }
}

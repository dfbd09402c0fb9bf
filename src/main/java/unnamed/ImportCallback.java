package unnamed;

/**
 * Receiver of the outcome of a PDF import that PdfImportViewModel.startImport starts; it is
 * handed on to the import task. Nothing in the program implements or calls it yet.
 */
public interface ImportCallback {
}

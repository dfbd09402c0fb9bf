package unnamed;

/**
 * The state of a PDF import that PdfImportFragment renders: the copy of the file is being
 * prepared (PreparingState), its pages are shown to pick from, or the import failed.
 */
public interface PdfImportState {
}

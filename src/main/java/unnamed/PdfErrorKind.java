/*
 * Names the ways reading a PDF's pages can fail; because messages are chosen by ordinal, a kind
 * added anywhere but the end shifts every later message.
 */
package unnamed;

/**
 * Why the pages of a PDF could not be read for import; PdfImportFragment.errorMessage picks the
 * message by ordinal, so the order of the constants matters. The names follow the failures that
 * PdfThumbnails.openAndRender reports; their order is not evidenced by the code around them.
 */
public enum PdfErrorKind {
    NOT_FOUND,
    NO_ACCESS,
    CORRUPT,
    PASSWORD_PROTECTED,
    IO_ERROR
}

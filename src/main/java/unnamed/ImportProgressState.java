/*
 * Holds one immutable snapshot of a PDF import screen. A new state is built for each change
 * instead of changing fields, and withError is the shortcut when only the busy and error flags
 * change. equals and hashCode cover all five fields, so snapshots with the same values compare
 * equal whichever instance holds them.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A PDF whose pages are shown to pick from: the file's display name, the size of each page
 * (PixelSize, in page order), the pages picked so far, whether an import is running, and the
 * error of the last failed import, if any.
 */
public final class ImportProgressState implements PdfImportState {
    public final String fileName;
    public final List pages;
    public final AspectRatioMap selection;
    public final boolean busy;
    public final PdfErrorKind error;

    public ImportProgressState(String fileName, List pages, AspectRatioMap selection, boolean busy, PdfErrorKind error) {
        // getClass() on pages and selection throws NullPointerException at construction if either
        // is null; fileName and error may be null.
        pages.getClass();
        selection.getClass();
        this.fileName = fileName;
        this.pages = pages;
        this.selection = selection;
        this.busy = busy;
        this.error = error;
    }

    /** This state with busy and error replaced (a null error clears it). */
    public final ImportProgressState withError(boolean busy, PdfErrorKind error) {
        // The new state shares this state's pages list and selection object; neither is copied.
        return new ImportProgressState(fileName, pages, selection, busy, error);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportProgressState)) {
            return false;
        }
        ImportProgressState that = (ImportProgressState) other;
        // fileName is compared null-safely and error by identity.
        return Objects.equals(fileName, that.fileName) && pages.equals(that.pages) && selection.equals(that.selection)
                && busy == that.busy && error == that.error;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(fileName);
        result = result * 31 + pages.hashCode();
        result = result * 31 + selection.hashCode();
        result = result * 31 + Boolean.hashCode(busy);
        return result * 31 + Objects.hashCode(error);
    }

    @Override
    public String toString() {
        return "Loaded(fileName=" + fileName + ", pages=" + pages + ", selection=" + selection + ", busy=" + busy + ", error="
                + error + ")";
    }
}

/*
 * A mutable record of six export flags, one per part of the PDF. All start false and are set
 * directly. equals and hashCode both use all six, so two option objects with the same choices are
 * equal and hash alike.
 */
package unnamed;

/**
 * Which parts a PDF export holds, as picked in the export dialog: the cover page (title, date,
 * played with), the table of contents, the scores, the scores stored as PDF, the song sheets and
 * the licence page.
 */
public final class ExportOptions {
    /**
     * The fields are public and mutable, so changing one after the object is used as a hash key
     * changes its hash.
     */
    public boolean cover;
    public boolean contents;
    public boolean scores;
    public boolean pdfs;
    public boolean lyrics;
    public boolean licenses;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportOptions)) {
            return false;
        }
        ExportOptions that = (ExportOptions) other;
        return cover == that.cover && contents == that.contents && scores == that.scores && pdfs == that.pdfs
                && lyrics == that.lyrics && licenses == that.licenses;
    }

    @Override
    public int hashCode() {
        // The flags are folded in field order with multiplier 31, the same order equals checks
        // them in. Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = Boolean.hashCode(cover);
        result = result * 31 + Boolean.hashCode(contents);
        result = result * 31 + Boolean.hashCode(scores);
        result = result * 31 + Boolean.hashCode(pdfs);
        result = result * 31 + Boolean.hashCode(lyrics);
        return result * 31 + Boolean.hashCode(licenses);
    }

    @Override
    public String toString() {
        return "ExportParts(cover=" + cover + ", contents=" + contents + ", scores=" + scores + ", pdfs=" + pdfs + ", lyrics="
                + lyrics + ", licenses=" + licenses + ")";
    }
}

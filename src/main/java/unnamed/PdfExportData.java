/*
 * Value object describing a PDF export: an optional cover, the works, licenses and warnings lists,
 * and flags for a contents page and a license page. Equality, hashing and the text form cover all
 * six fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PdfExportData {
  public ExportMetadata cover;

  public ArrayList works;

  public boolean contents;

  public boolean licensePage;

  public List licenses;

  public List warnings;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PdfExportData)) {
      return false;
    }
    PdfExportData other = (PdfExportData) o;
    // The three lists are called directly, so they must be non-null here and in hashCode; cover is
    // the only field hashCode treats as possibly null.
    return Equality.areEqual(cover, other.cover)
        && works.equals(other.works)
        && licenses.equals(other.licenses)
        && warnings.equals(other.warnings)
        && contents == other.contents
        && licensePage == other.licensePage;
  }

  @Override
  public final int hashCode() {
    int result = (cover == null ? 0 : cover.hashCode()) * 31;
    // Fields are folded in the order cover, works, licenses, warnings, then the two flags, with
    // multiplier 31 at each step.
    int combined = Hashing.mixList(Hashing.mixList((works.hashCode() + result) * 31, 31, licenses), 31, warnings);
    int withContents = (Boolean.hashCode(contents) + combined) * 31;
    return Boolean.hashCode(licensePage) + withContents;
  }

  @Override
  public final String toString() {
    // The text form is labelled PdfExport, not with the class name.
    return "PdfExport(cover=" + cover + ", works=" + works + ", licenses=" + licenses + ", warnings=" + warnings
        + ", contents=" + contents + ", licensePage=" + licensePage + ")";
  }
}

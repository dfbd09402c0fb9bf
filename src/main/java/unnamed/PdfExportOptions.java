/*
 * Holds PDF export settings: the parts to export and whether annotations are included, compared
 * and hashed by both fields.
 */
package unnamed;

public final class PdfExportOptions {
    public ExportOptions parts;
    public boolean annotations;

    @Override
    public final boolean equals(Object other) {
        // parts must be non-null, since it is compared with equals.
        if (this != other) {
            if (other instanceof PdfExportOptions) {
                PdfExportOptions otherOptions = (PdfExportOptions) other;
                if (!this.parts.equals(otherOptions.parts)) {
                    return false;
                }
                return this.annotations == otherOptions.annotations;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the parts hash plus the Boolean hash, which is 1231 for true and 1237
        // for false.
        int hash = this.parts.hashCode() * 31;
        return Boolean.hashCode(this.annotations) + hash;
    }

    @Override
    public final String toString() {
        return "PdfExportOptions(parts=" + this.parts + ", annotations=" + this.annotations + ")";
    }
}

/*
 * A mutable value with a page count and a crops map; equality, hashing and text are built from
 * both fields.
 */
package unnamed;

import java.util.Map;

public final class PdfImportPlan {
    public int pageCount;
    public Map crops;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfImportPlan)) {
            return false;
        }
        PdfImportPlan plan = (PdfImportPlan) other;
        if (this.pageCount != plan.pageCount) {
            return false;
        }
        if (!Equality.equalsNullable(this.crops, plan.crops)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as pageCount * 31 plus the map's hash; for pageCount 3 the base is 93.
        int result = Integer.hashCode(this.pageCount) * 31;
        return this.crops.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PdfImportPlan(pageCount=" + this.pageCount + ", crops=" + this.crops + ")";
    }
}

/*
 * Records which PDF pages were picked and with which crop, out of the page count of the whole
 * file. The map is stored as given.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * The pages picked for import out of a PDF of total pages: selected maps each picked page number
 * (counted from 1) to its crop (an AspectRatio), in the order they were picked.
 */
public final class AspectRatioMap {
    public final Map selected;
    public final int total;

    public AspectRatioMap(Map selected, int total) {
        // getClass() throws a NullPointerException right away for a null map.
        selected.getClass();
        this.selected = selected;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AspectRatioMap)) {
            return false;
        }
        AspectRatioMap that = (AspectRatioMap) other;
        // Map.equals ignores order, so two selections of the same pages and crops are equal even
        // if they were picked in a different order.
        return total == that.total && Objects.equals(selected, that.selected);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal selections hash alike.
        return selected.hashCode() * 31 + Integer.hashCode(total);
    }

    @Override
    public String toString() {
        return "PageSelection(selected=" + selected + ", total=" + total + ")";
    }
}

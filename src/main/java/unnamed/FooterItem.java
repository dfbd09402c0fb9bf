/*
 * Mutable value for one footer group, with equals, hashCode and toString over all three fields.
 * Changing a field while the item is in a hashed collection may lose it there.
 */
package unnamed;

import java.util.List;

/**
 * One group of the licence footer of an export: the licence standing (affinity), the licence text
 * as given (null when none) and the names of the contributors it covers, sorted.
 */
public final class FooterItem {
    public Affinity affinity;
    public String license;
    public List contributors;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FooterItem)) {
            return false;
        }
        FooterItem that = (FooterItem) other;
        // Compares every field and tolerates nulls. contributors compares as a list, so the same
        // names in a different order are not equal.
        return Equality.areEqual(this.affinity, that.affinity) && Equality.areEqual(this.license, that.license)
                && Equality.areEqual(this.contributors, that.contributors);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier hash, with null counting 0. With only license set, to a string
        // whose hash is h: 0*31+h = h, then h*31 = 31h.
        int result = this.affinity == null ? 0 : this.affinity.hashCode();
        result = result * 31 + (this.license == null ? 0 : this.license.hashCode());
        return result * 31 + (this.contributors == null ? 0 : this.contributors.hashCode());
    }

    @Override
    public final String toString() {
        return "FooterItem(affinity=" + this.affinity + ", license=" + this.license + ", contributors=" + this.contributors + ")";
    }
}

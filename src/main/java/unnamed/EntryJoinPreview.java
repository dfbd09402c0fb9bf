/*
 * Value holder describing the outcome of joining an imported entry into an existing one: the two
 * records, three lists, a flag for differing files and two stroke counts. Equality, hashing and
 * text output each cover the same eight fields in the same order.
 */
package unnamed;

import java.util.ArrayList;

/** What joining an imported entry into an existing one would produce. */
public final class EntryJoinPreview {
    public EntryRecord here;
    public EntryRecord imported;
    public ArrayList clashes;
    public ArrayList filled;
    public ArrayList combined;
    public boolean filesDiffer;
    public int strokesHere;
    public int strokesAdded;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntryJoinPreview)) {
            return false;
        }
        EntryJoinPreview other = (EntryJoinPreview) o;
        // Assumes all five reference fields are non-null, since each is dereferenced directly here
        // and in hashCode.
        return here.equals(other.here) && imported.equals(other.imported) && clashes.equals(other.clashes)
                && filled.equals(other.filled) && combined.equals(other.combined)
                && filesDiffer == other.filesDiffer && strokesHere == other.strokesHere
                && strokesAdded == other.strokesAdded;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, so field order matters; for
        // two fields hashing to a and b the partial result is (a*31 + b)*31.
        int result = here.hashCode() * 31;
        result = (imported.hashCode() + result) * 31;
        result = (clashes.hashCode() + result) * 31;
        result = (filled.hashCode() + result) * 31;
        result = (combined.hashCode() + result) * 31;
        result = (Boolean.hashCode(filesDiffer) + result) * 31;
        result = DataClassHelpers.mixInt(strokesHere, result, 31);
        return Integer.hashCode(strokesAdded) + result;
    }

    @Override
    public final String toString() {
        return "EntryJoinPreview(here=" + here + ", imported=" + imported + ", clashes=" + clashes + ", filled="
                + filled + ", combined=" + combined + ", filesDiffer=" + filesDiffer + ", strokesHere="
                + strokesHere + ", strokesAdded=" + strokesAdded + ")";
    }
}

/*
 * Mutable record of one piece's licence details, with value equality over all five fields. equals
 * and hashCode read fields that can be reassigned, so changing one while the entry sits in a
 * HashSet or serves as a HashMap key makes it unfindable there.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The licence line of one piece of a set (ViewDragCallback builds them for the set's licence
 * page and export): fragment is the piece's card, label the name it is listed under, license the
 * licence text of its records as written, licenses the Creative Commons licences parsed from it
 * (empty when none parse), credit the credit line its records give.
 */
public final class PersonEntry {
    public FileCard fragment;
    public String label;
    public String license;
    public List licenses;
    public String credit;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersonEntry)) {
            return false;
        }
        PersonEntry that = (PersonEntry) other;
        return Objects.equals(fragment, that.fragment) && Objects.equals(label, that.label)
                && Objects.equals(license, that.license) && Objects.equals(licenses, that.licenses)
                && Objects.equals(credit, that.credit);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so fields left unset are fine, and it hashes the same five
        // fields that equals compares.
        return Objects.hash(fragment, label, license, licenses, credit);
    }

    @Override
    public String toString() {
        return "PersonEntry(fragment=" + fragment + ", label=" + label + ", license=" + license
                + ", licenses=" + licenses + ", credit=" + credit + ")";
    }
}

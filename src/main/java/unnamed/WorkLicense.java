/*
 * Value type that pairs a license name, optional known license info and a list of works, with
 * field-by-field equality, hashing and text form.
 */
package unnamed;

import java.util.List;

public final class WorkLicense {
    public final String name;
    public final LicenseInfo known;
    public final List works;

    public WorkLicense(String name, LicenseInfo known, List works) {
        // hashCode dereferences name and works directly, so both must be non-null; only known may
        // be null.
        this.name = name;
        this.known = known;
        this.works = works;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WorkLicense)) {
            return false;
        } else {
            WorkLicense license = (WorkLicense)other;
            if (!Equality.equal(this.name, license.name)) {
                return false;
            } else if (!Equality.equal(this.known, license.known)) {
                return false;
            } else {
                return Equality.equal(this.works, license.works);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode() * 31;
        LicenseInfo known = this.known;
        int knownHash = 0;
        if (known != null) {
            knownHash = known.hashCode();
        }

        // Combines the fields as (name*31 + knownHash)*31 + works, where a null known contributes
        // 0, in step with the null-tolerant equality.
        return (result + knownHash) * 31 + this.works.hashCode();
    }

    @Override
    public final String toString() {
        return "WorkLicense(name=" + this.name + ", known=" + this.known + ", works=" + this.works + ")";
    }
}

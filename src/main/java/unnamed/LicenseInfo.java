/*
 * Holds a recognised licence type and the address of its legal text, as a value object compared on
 * both fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A licence recognised from the licence text of a piece (CreativeCommonsLicenses.parseLicense):
 * its type and the address of its legal text, which is null where there is none (plain public
 * domain). Two infos are equal when type and address are.
 */
public final class LicenseInfo {
    public LicenseType type;
    public String url;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicenseInfo)) {
            return false;
        }
        LicenseInfo info = (LicenseInfo) other;
        // The type is compared by identity, as enum constants allow. The url is compared
        // null-safely, so two public-domain infos with no address are equal.
        return this.type == info.type && Objects.equals(this.url, info.url);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 through Objects.hashCode.
        return Objects.hashCode(this.type) * 31 + Objects.hashCode(this.url);
    }

    @Override
    public String toString() {
        return "LicenseInfo(type=" + this.type + ", url=" + this.url + ")";
    }
}

/*
 * A value object compared by outcome and metadata, so the result reposted without license is
 * unequal to the one that carried it.
 */
package unnamed;

import java.util.Objects;

/**
 * A save of a work's details that did not go through: the outcome, and the work's metadata as it
 * is in the library now (null: none to show), which the dialog puts into its form once and then
 * reposts the result without it.
 */
public final class LookupResult implements LookupState {
    public final LookupOutcome outcome;
    public final RawMetadata license;

    public LookupResult(LookupOutcome outcome, RawMetadata license) {
        // outcome is required and fails at once on null; license may be null.
        Objects.requireNonNull(outcome);
        this.outcome = outcome;
        this.license = license;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LookupResult)) {
            return false;
        }
        LookupResult that = (LookupResult) other;
        // outcome is an enum compared by identity; Objects.equals treats two null licences as
        // equal.
        return outcome == that.outcome && Objects.equals(license, that.license);
    }

    @Override
    public int hashCode() {
        return outcome.hashCode() * 31 + Objects.hashCode(license);
    }

    @Override
    public String toString() {
        return "LookupResult(outcome=" + outcome + ", license=" + license + ")";
    }
}

/*
 * Pairs a language tag with its display name as a value object, compared and hashed on both
 * fields.
 */
package unnamed;

/** A language the app can be shown in: its language tag and its name for the user. */
public final class LanguageOption {
    public final String tag;
    public final String label;

    public LanguageOption(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageOption)) {
            return false;
        }
        LanguageOption that = (LanguageOption) other;
        // tag and label must be non-null, because equals and hashCode call methods on them.
        // Options with the same tag but a different label are not equal.
        return tag.equals(that.tag) && label.equals(that.label);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, so equal options always hash
        // alike.
        return tag.hashCode() * 31 + label.hashCode();
    }

    @Override
    public String toString() {
        return "LanguageOption(tag=" + tag + ", label=" + label + ")";
    }
}

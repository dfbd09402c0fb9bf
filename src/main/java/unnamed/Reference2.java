/*
 * Value wrapper for a page-group reference. of wraps without checking, so a blank value is
 * rejected only where validate is called first. Equality and hash use the string alone.
 */
package unnamed;

/**
 * The reference that ties the pages of one piece together (the group of a page position): a
 * non-blank string, compared by value.
 */
public final class Reference2 {
    public final String value;

    private Reference2(String value) {
        this.value = value;
    }

    /** Wraps the value without a check (see validate). */
    public static Reference2 of(String value) {
        return new Reference2(value);
    }

    /** Rejects a blank reference with IllegalArgumentException. */
    public static void validate(String value) {
        if (StringChecks.isBlank(value)) {
            Requirements.fail("A page group reference must not be blank");
        }
    }

    @Override
    public final boolean equals(Object other) {
        // A Reference2 made from null throws NullPointerException here and in hashCode.
        return other instanceof Reference2 && this.value.equals(((Reference2) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    /** How a reference shows in the descriptions (toString) of the records that hold it. */
    public static String describe(String value) {
        // Static, so records that hold only the raw string can describe it in the same form as
        // toString.
        return TextConcat.join("Reference(value=", value, ")");
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}

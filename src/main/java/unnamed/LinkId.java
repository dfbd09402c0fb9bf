/*
 * Value wrapper around a link string. A factory wraps the string without checks, and a separate
 * check rejects blank values.
 */
package unnamed;

/**
 * The id that links the pages of one piece across entries (EntryRecord.link), compared by value.
 */
public final class LinkId {
    /** The companion, which makes fresh link ids. */
    public static final LinkIdGenerator GENERATOR = new LinkIdGenerator();

    public final String value;

    private LinkId(String value) {
        this.value = value;
    }

    /** Wraps the value without a check. */
    public static LinkId of(String value) {
        // No validation happens here; callers that need one call requireNotBlank first.
        return new LinkId(value);
    }

    /** Rejects a blank link id with IllegalArgumentException. */
    public static void requireNotBlank(String value) {
        // Only blank values fail. Any other string passes, whatever its format.
        if (StringChecks.isBlank(value)) {
            Requirements.fail("LinkId must not be blank");
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Two ids are equal when their strings are equal, and the hash agrees with that.
        return other instanceof LinkId && this.value.equals(((LinkId) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return TextConcat.join("LinkId(value=", this.value, ")");
    }
}

/*
 * Result value carrying an optional message, with null-safe value equality on detail.
 */
package unnamed;

/**
 * An import that ended with a message instead of a piece: detail is the text to show (the notice
 * quotes it), or null when only the general notice applies.
 */
public final class MessageItem implements ResultValue {
    public String detail;

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof MessageItem && Equality.equalsNullable(detail, ((MessageItem) other).detail));
    }

    @Override
    public int hashCode() {
        // A null detail hashes as 0, consistent with equals treating two nulls as equal.
        return detail == null ? 0 : detail.hashCode();
    }

    @Override
    public String toString() {
        return "Message(detail=" + detail + ")";
    }
}

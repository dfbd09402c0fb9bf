/*
 * A plain mutable holder compared part by part. equals and hashCode both use all three parts and
 * allow nulls, so the two stay consistent.
 */
package unnamed;

import java.util.Objects;

/**
 * A value made of three text parts, written as "first:second:third" (PageListFunction kind 28)
 * and read back from that text (kind 16).
 */
public final class TagTriple {
    public String first;
    public String second;
    public String third;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagTriple)) {
            return false;
        }
        TagTriple that = (TagTriple) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second) && Objects.equals(third, that.third);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0; the parts "a", "b", "c" give (97 * 31 + 98) * 31 + 99 = 96354.
        // Changing a part after the value is used as a hash key changes its hash.
        return (Objects.hashCode(first) * 31 + Objects.hashCode(second)) * 31 + Objects.hashCode(third);
    }

    @Override
    public String toString() {
        return "TagTriple(first=" + first + ", second=" + second + ", third=" + third + ")";
    }
}

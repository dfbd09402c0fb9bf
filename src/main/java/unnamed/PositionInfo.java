/*
 * An immutable pair of group and page number with value equality, so positions can be compared and
 * used as map keys.
 */
package unnamed;

import java.util.Objects;

/**
 * Where an entry stands inside a group of entries that make one piece (the "page" of its
 * metadata): the group's name and the entry's page number in it, counted from 1.
 */
public final class PositionInfo {
    public final String group;
    public final int number;

    public PositionInfo(String group, int number) {
        this.group = group;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PositionInfo)) {
            return false;
        }
        PositionInfo that = (PositionInfo) other;
        // group may be null; Objects.equals counts two null groups as equal.
        return number == that.number && Objects.equals(group, that.group);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null group; for example, a null group with page 2 hashes
        // to 0 × 31 + 2 = 2.
        return Objects.hashCode(group) * 31 + Integer.hashCode(number);
    }

    @Override
    public String toString() {
        // Printed as Page(...), not as PositionInfo(...).
        return "Page(group=" + group + ", number=" + number + ")";
    }
}

/*
 * Compares as a value on both index and value, and allows a null value.
 */
package unnamed;

/** A value together with its position in the sequence it came from. */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexedValue)) return false;
        IndexedValue that = (IndexedValue) other;
        return index == that.index && Equality.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // For example, index 2 with a null value hashes to 62. This matches equals, which also
        // treats two null values as equal.
        return 31 * index + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}

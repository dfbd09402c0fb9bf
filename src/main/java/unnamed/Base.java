/*
 * Wraps the ancestor value of one field for a three-way merge and exposes it under three field
 * names. The single constructor always sets all three to the same object. Equality and hash depend
 * only on that value, so two Bases with equal values compare equal.
 */
package unnamed;

/**
 * The common ancestor of a three-way merge: the value a field had in the version both sides
 * started from. A merge function gets null instead of a Base when there is no ancestor, so a
 * Base holding null means "the field was unset", not "unknown". The merge functions read the
 * value as ancestor, value or data; all three are the same value.
 */
public final class Base {
    public final Object value;
    /** The ancestor value, as the field mergers of Metadata read it. */
    public final Object ancestor;
    /** The ancestor value, as the nested merge of a music block reads it. */
    public final Object data;

    public Base(Object value) {
        this.value = value;
        this.ancestor = value;
        this.data = value;
    }

    @Override
    public boolean equals(Object other) {
        // Equality.areEqual compares the wrapped values, so two Bases that both hold null are
        // equal, and hashCode gives 0 for null to agree with that.
        return this == other || (other instanceof Base && Equality.areEqual(value, ((Base) other).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Base(value=" + value + ")";
    }
}

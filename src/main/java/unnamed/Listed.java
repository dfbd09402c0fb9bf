/*
 * Value pairing optional load metadata with a list state, compared field by field and hashed with
 * the usual factor of 31.
 */
package unnamed;

public final class Listed {
    public LoadResult metadata;

    public ListState state;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Listed)) {
                return false;
            } else {
                Listed listed = (Listed) other;
                if (!Equality.equalsNullable(this.metadata, listed.metadata)) {
                    return false;
                } else {
                    // state must be non-null, both here and in hashCode.
                    return this.state.equals(listed.state);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int metadataHash = this.metadata != null ? this.metadata.hashCode() : 0;
        // The hash uses the state's items list rather than the state itself; for example, null
        // metadata gives 0 * 31 plus the hash of items.
        return metadataHash * 31 + this.state.items.hashCode();
    }

    @Override
    public String toString() {
        return "Listed(metadata=" + this.metadata + ", state=" + this.state + ")";
    }
}

package unnamed;

/** Request for the page that follows within a group. */
public final class NextPage implements Placement {
    public String group;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NextPage)) {
            return false;
        }
        NextPage other = (NextPage) o;
        // Uses Equality.areEqual, but hashCode below throws on a null group.
        return Equality.areEqual(group, other.group);
    }

    @Override
    public final int hashCode() {
        return group.hashCode();
    }

    @Override
    public final String toString() {
        // The label says NextPageOf and shows the group through Reference2.describe, not as its raw
        // value.
        return DataClassHelpers.concat("NextPageOf(group=", Reference2.describe(group), ")");
    }
}

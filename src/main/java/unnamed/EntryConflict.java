/*
 * A value describing one conflicting entry. equals compares all five fields through the
 * null-tolerant Equality.areEqual. hashCode accepts null versions but calls id and fields
 * directly. toString shows the id through EntryId.format.
 */
package unnamed;

import java.util.List;

/** A conflict on one entry: its id, its base, local and remote versions, and the conflicting fields. */
public final class EntryConflict {
    public final String id;
    public final EntryRecord base;
    public final EntryRecord mine;
    public final EntryRecord theirs;
    /**
     * A raw List; the element type is not fixed here.
     */
    public final List fields;

    public EntryConflict(String id, EntryRecord base, EntryRecord mine, EntryRecord theirs, List fields) {
        this.id = id;
        this.base = base;
        this.mine = mine;
        this.theirs = theirs;
        this.fields = fields;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntryConflict)) {
            return false;
        }
        EntryConflict other = (EntryConflict) o;
        // The fields are checked in declaration order, and the first mismatch returns false.
        if (!Equality.areEqual(id, other.id)) {
            return false;
        }
        if (!Equality.areEqual(base, other.base)) {
            return false;
        }
        if (!Equality.areEqual(mine, other.mine)) {
            return false;
        }
        if (!Equality.areEqual(theirs, other.theirs)) {
            return false;
        }
        if (!Equality.areEqual(fields, other.fields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null base, mine or theirs adds 0, while a null id or fields throws. Example: with all
        // three versions null the result is id.hashCode()·31⁴ + fields.hashCode().
        int i = id.hashCode() * 31;
        EntryRecord base = this.base;
        int i1 = (i + (base == null ? 0 : base.hashCode())) * 31;
        EntryRecord mine = this.mine;
        int i2 = (i1 + (mine == null ? 0 : mine.hashCode())) * 31;
        EntryRecord theirs = this.theirs;
        int i3 = (i2 + (theirs != null ? theirs.hashCode() : 0)) * 31;
        return fields.hashCode() + i3;
    }

    @Override
    public final String toString() {
        // The id is passed through EntryId.format rather than printed raw.
        return "EntryConflict(id=" + EntryId.format(id) + ", base=" + base + ", mine=" + mine + ", theirs=" + theirs
                + ", fields=" + fields + ")";
    }
}

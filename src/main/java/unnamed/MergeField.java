/*
 * Immutable description of one field for the merge, bundling access and merge strategy so that
 * each field carries everything needed to read it, merge it and write it back.
 */
package unnamed;

/**
 * One field of a metadata record in a three-way merge: its name (reported on a conflict), the
 * getter that reads it from a record, the setter that returns a copy of a record with the field
 * replaced, and the merger of its three versions (key, ancestor or null, local, remote), which
 * returns a MergedValue. Without a merger the field is merged as a plain value
 * (withoutConflict: the side that changed wins).
 */
public final class MergeField {
    public final String name;
    public final Mapper getter;
    public final Function2 setter;
    public final Invokable merger;

    public MergeField(String name, Mapper getter, Function2 setter, Invokable merger) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
        this.merger = merger;
    }

    public MergeField(String name, Mapper getter, Function2 setter) {
        // A field without its own merger uses WithoutConflictMerge.WITHOUT_CONFLICT.
        this(name, getter, setter, WithoutConflictMerge.WITHOUT_CONFLICT);
    }

    @Override
    public String toString() {
        // Only the name is shown; the functions have no useful text.
        return "MergeField(name=" + name + ")";
    }
}

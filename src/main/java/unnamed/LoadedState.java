/*
 * A value of a read library, compared field by field; any of the three fields may be null, and
 * equals, hashCode and toString all accept that.
 */
package unnamed;

import java.util.List;

/**
 * A library that was read (see FilesState): the load it came from, its pieces grouped into
 * sections (CardSection, in the order shown) and the categories a set list can be given.
 */
public final class LoadedState implements FilesState {
    public final LoadResult result;
    public final List sections;
    public final List categories;

    public LoadedState(LoadResult result, List sections, List categories) {
        this.result = result;
        this.sections = sections;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadedState)) {
            return false;
        }
        LoadedState that = (LoadedState) other;
        // Equality.areEqual compares nullable fields, so two states whose sections are both null
        // count as equal here.
        return Equality.areEqual(result, that.result) && Equality.areEqual(sections, that.sections)
                && Equality.areEqual(categories, that.categories);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, which keeps hashCode consistent with the null-tolerant equals;
        // the multiplier of 31 mixes the fields in order.
        int hash = result != null ? result.hashCode() : 0;
        hash = hash * 31 + (sections != null ? sections.hashCode() : 0);
        return hash * 31 + (categories != null ? categories.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as Loaded, not as the class name.
        return "Loaded(result=" + result + ", sections=" + sections + ", categories=" + categories + ")";
    }
}

/*
 * Mutable value for one library entry, with equals, hashCode and toString over all eight fields.
 * Changing a field while the entry is in a hashed collection may lose it there.
 */
package unnamed;

/**
 * One entry of the library as the file screens show it: its id, the work title as given, the
 * label it is listed under (the title, the name of its page group, or the file name), the author
 * shown below it, the page group it belongs to (reference, null when none) and its place there
 * (position), its file type and its file name. Compared by all fields.
 */
public final class FragmentWrapper {
    public String id;
    public String title;
    public String label;
    public String subtitle;
    public String reference;
    /**
     * An Integer rather than an int, so an entry outside any page group can have a null position
     * instead of 0.
     */
    public Integer position;
    public KeyProvider type;
    public String fileName;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FragmentWrapper)) {
            return false;
        }
        FragmentWrapper that = (FragmentWrapper) other;
        // Compares field by field through Equality.areEqual, so null fields compare without
        // throwing.
        return Equality.areEqual(this.id, that.id) && Equality.areEqual(this.title, that.title)
                && Equality.areEqual(this.label, that.label) && Equality.areEqual(this.subtitle, that.subtitle)
                && Equality.areEqual(this.reference, that.reference) && Equality.areEqual(this.position, that.position)
                && Equality.areEqual(this.type, that.type) && Equality.areEqual(this.fileName, that.fileName);
    }

    @Override
    public final int hashCode() {
        // Builds a fresh array on each call and folds it with multiplier 31, with null counting 0.
        // For example, an id hashing to 1 with all other fields null gives 31^7 = 27512614111.
        // That overflows int and wraps to 1742810335.
        Object[] fields = {this.id, this.title, this.label, this.subtitle, this.reference, this.position, this.type, this.fileName};
        int result = 0;
        // The array order decides the hash, so swapping two fields in it changes every result.
        for (Object field : fields) {
            result = result * 31 + (field == null ? 0 : field.hashCode());
        }
        return result;
    }

    @Override
    public final String toString() {
        return "FragmentWrapper(id=" + this.id + ", title=" + this.title + ", label=" + this.label + ", subtitle="
                + this.subtitle + ", reference=" + this.reference + ", position=" + this.position + ", type="
                + this.type + ", fileName=" + this.fileName + ")";
    }
}

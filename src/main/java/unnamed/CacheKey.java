/*
 * Wraps a file name so it can serve as a key compared by content: two keys with the same string
 * are equal and share a hash code, and their text form comes from describe.
 */
package unnamed;

/**
 * The name of a file within the library folder (for example "scores/a.pdf"), used as a key of
 * caches and maps and in the metadata. Entries mostly keep the plain string; a CacheKey wraps it
 * where it is kept in lists, sets and maps. value and path are the same string.
 */
public final class CacheKey {
    public final String value;
    public final String path;

    private CacheKey(String value) {
        // Throws NullPointerException for a null name, so value and path are never null and equals
        // and hashCode need no null checks.
        value.getClass();
        this.value = value;
        this.path = value;
    }

    public static CacheKey of(String value) {
        return new CacheKey(value);
    }

    /** The key of a file listed at path in the library folder. */
    public static CacheKey forPath(String path) {
        return new CacheKey(path);
    }

    /** How a file name shows in the descriptions (toString) of the records that hold it. */
    public static String describe(String value) {
        // For example describe("a.pdf") gives CacheKey(value=a.pdf), the same form toString
        // prints.
        return "CacheKey(value=" + value + ")";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CacheKey && this.value.equals(((CacheKey) other).value));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}

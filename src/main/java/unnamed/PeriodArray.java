/*
 * Wraps a note path that has passed validation. The private constructor forces every instance
 * through of, so holding a PeriodArray means the path was checked. Equality and hash come from the
 * path string, and toString returns that string unchanged, so the object can stand in for the path
 * wherever text is expected.
 */
package unnamed;

/**
 * A file path inside the notenkladde folder, checked on the way in: relative, without "..", at
 * least folder and file (see ThrowableUtil.validateNotePath). Equal paths are equal.
 */
public final class PeriodArray {
    public final String path;

    private PeriodArray(String path) {
        this.path = path;
    }

    /** The checked path; an invalid one throws IllegalArgumentException. */
    public static PeriodArray of(String path) {
        // Validation happens before construction, so an invalid path throws and no instance is
        // created.
        return new PeriodArray(ThrowableUtil.validateNotePath(path));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PeriodArray && this.path.equals(((PeriodArray) other).path);
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return this.path;
    }
}

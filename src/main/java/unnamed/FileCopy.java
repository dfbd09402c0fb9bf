/*
 * A value pair of a from string and a to string, with equality on both fields.
 */
package unnamed;

import java.util.Objects;

public final class FileCopy {
    public String from;
    public String to;

    /**
     * to must be non-null because equals and hashCode call it directly; from may be null.
     */
    public final boolean equals(Object object) {
        if (this == object) 
            return true;
        if (!(object instanceof FileCopy)) 
        	return false;
        FileCopy other = (FileCopy) object;
        if (!Equality.equalsNullable(this.from, other.from)) 
        	return false;
        if (!this.to.equals(other.to)) 
        	return false;
        return true;
    }

    /**
     * Example: to "b" with from null hashes as "b".hashCode() + 0 * 31, since Objects.hashCode
     * gives 0 for null.
     */
    public final int hashCode() {
        return this.to.hashCode() + Objects.hashCode(this.from) * 31;
    }

    /**
     * Both fields are passed through CacheKey.describe before printing.
     */
    public final String toString() {
        return "FileCopy(from=" + CacheKey.describe(this.from) + ", to=" + CacheKey.describe(this.to) + ")";
    }
}

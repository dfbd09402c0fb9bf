/*
 * A serializable pair of any two values. equals checks each side with Equality.areEqual, and
 * hashCode combines both sides, so equal pairs hash alike.
 */
package unnamed;

import java.io.Serializable;

/**
 * An immutable pair of two values, compared by both. Used wherever two results travel together
 * (a bundle key and its value, a state and the view plan to save, a file type and its path).
 */
public class ExportResult implements Serializable {
    public final Object first;
    public final Object second;

    public ExportResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportResult)) {
            return false;
        }
        ExportResult other = (ExportResult) obj;
        return Equality.areEqual(this.first, other.first) && Equality.areEqual(this.second, other.second);
    }

    @Override
    public final int hashCode() {
        // A null side counts as 0. For example, side hashes of 2 and 5 give 2*31+5 = 67, and
        // (null, null) gives 0.
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        int secondHash = this.second == null ? 0 : this.second.hashCode();
        return firstHash * 31 + secondHash;
    }

    @Override
    public final String toString() {
        // Null sides print as "null", for example "(a, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}

/*
 * A save state that carries the LoadResult in current and compares by value. Two states are equal
 * when their current results are equal, and the hash and text come from that field alone.
 */
package unnamed;

public final class ChangedElsewhereState implements SaveState {
    public LoadResult current;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangedElsewhereState)) {
            return false;
        }
        ChangedElsewhereState that = (ChangedElsewhereState) other;
        return Equality.areEqual(this.current, that.current);
    }

    public int hashCode() {
        return this.current.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append("ChangedElsewhere(current=").append(current).append(")").toString();
    }
}

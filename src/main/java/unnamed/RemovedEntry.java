/*
 * A mutable wrapper that marks an EntryValue as removed and prints as Removed[value].
 */
package unnamed;

public final class RemovedEntry {
    public EntryValue value;

    public String toString() {
        return "Removed[" + this.value + "]";
    }
}

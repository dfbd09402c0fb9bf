/*
 * Immutable pair of text positions that a lyrics ink point anchors to; equals and hashCode both
 * use start and end.
 */
package unnamed;

/**
 * The shape a point of a "text" ink stroke is anchored to when it lies in the lyrics: the
 * stretch of text from start to end (stored as [start, end]). Value class.
 */
public final class FretPair implements DiagramModel {
    public final int start;
    public final int end;

    public FretPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FretPair && start == ((FretPair) other).start && end == ((FretPair) other).end;
    }

    @Override
    public int hashCode() {
        // start * 31 + end, so (2, 5) hashes to 67; (0, 31) and (1, 0) both hash to 31, and equals
        // still tells them apart.
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "FretPair(start=" + start + ", end=" + end + ")";
    }
}

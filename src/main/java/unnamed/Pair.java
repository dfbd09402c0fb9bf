/*
 * Adds no state or behaviour of its own; it only gives ExportResult's two-value constructor a name
 * for this use.
 */
package unnamed;

/**
 * Two results of a background load that travel together, such as the screen state and the
 * metadata it was built from. It is an ExportResult, so the screens that take the load's result as
 * an ExportResult read first and second from it.
 */
public final class Pair extends ExportResult {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}

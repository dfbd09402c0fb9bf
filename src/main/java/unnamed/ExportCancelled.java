/*
 * A stateless singleton outcome for an export that had nothing to write; with only one instance,
 * identity comparison is enough.
 */
package unnamed;

/**
 * Nothing was exported: the set or selection had no pages.
 */
public final class ExportCancelled implements ExportOutcome {
    public static final ExportCancelled INSTANCE = new ExportCancelled();

    private ExportCancelled() {
    }

    @Override
    public final String toString() {
        return "ExportCancelled";
    }
}

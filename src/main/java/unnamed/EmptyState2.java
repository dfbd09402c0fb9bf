package unnamed;

/**
 * No library folder is chosen, so there are no licences to read (UriViewModel.loadSelectedUri).
 * It carries no fields.
 */
public final class EmptyState2 implements LicensesState {
    /** The one no-folder state. */
    public static final EmptyState2 INSTANCE = new EmptyState2();

    @Override
    public String toString() {
        return "NoFolder";
    }
}

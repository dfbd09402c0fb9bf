package unnamed;

/**
 * The licences are being loaded. It carries no fields.
 */
public final class EmptyState3 implements LicensesState {
    /** The one loading state. */
    public static final EmptyState3 INSTANCE = new EmptyState3();
}

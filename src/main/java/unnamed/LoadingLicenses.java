package unnamed;

/**
 * The licences are being loaded. It carries no fields.
 */
public final class LoadingLicenses implements LicensesState {
    /** The one loading state. */
    public static final LoadingLicenses INSTANCE = new LoadingLicenses();
}

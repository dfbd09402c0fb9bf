/*
 * One shared success outcome, made only through INSTANCE; test it with instanceof or identity.
 */
package unnamed;

/**
 * The PDF was written to the file the user chose.
 */
public final class ExportSuccess implements ExportOutcome {
    /**
     * equals is not overridden, so this outcome is matched by identity.
     */
    public static final ExportSuccess INSTANCE = new ExportSuccess();

    private ExportSuccess() {
    }

    @Override
    public final String toString() {
        return "ExportSuccess";
    }
}

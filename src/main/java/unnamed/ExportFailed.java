/*
 * One shared failed outcome, made only through INSTANCE; test it with instanceof or identity.
 */
package unnamed;

/**
 * The export failed; the error was reported where it happened.
 */
public final class ExportFailed implements ExportOutcome {
    /**
     * equals is not overridden, so identity with INSTANCE is how this outcome is matched.
     */
    public static final ExportFailed INSTANCE = new ExportFailed();

    private ExportFailed() {
    }

    @Override
    public final String toString() {
        return "ExportFailed";
    }
}

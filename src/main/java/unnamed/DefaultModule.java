/*
 * Single default module with shared options; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

/** The default module (one instance) and its options, which the default context and factory use. */
public final class DefaultModule {
    public static final Options OPTIONS = new Options();
    public static final DefaultModule INSTANCE = new DefaultModule();

    private DefaultModule() {
    }
}

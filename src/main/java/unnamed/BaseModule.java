/*
 * Holds one shared Config and one instance with a private constructor, both created when the class
 * is first loaded.
 */
package unnamed;

/** The base module (one instance) and its configuration, which the default factory uses. */
public final class BaseModule {
    public static final Config CONFIG = new Config();
    public static final BaseModule INSTANCE = new BaseModule();

    private BaseModule() {
    }
}

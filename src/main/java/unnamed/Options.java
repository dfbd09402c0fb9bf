/*
 * Marker object for the default options: it overrides only toString, so its equality and hash stay
 * those of Object.
 */
package unnamed;

/**
 * The options of the default module (DefaultModule.OPTIONS) that Equality.createDefaultContext
 * and createDefaultFactory hand on; one shared instance, compared by identity.
 */
public final class Options {
    @Override
    public final String toString() {
        return "Options(default)";
    }
}

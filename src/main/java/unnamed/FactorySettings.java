/*
 * A mutable holder whose two fields start null until they are set.
 */
package unnamed;

/** What a DefaultFactory is set up with: the base module's config and the default module's options. */
public final class FactorySettings {
    public Config config;
    public Options options;
}

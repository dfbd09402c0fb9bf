/*
 * Links a context to its module; holder is assigned after construction, so it is null until then.
 */
package unnamed;

/**
 * The context Equality.createDefaultContext builds: the module it belongs to and the holder of
 * its options, set right after construction.
 */
public final class DefaultContext {
    public final DefaultModule module;
    public OptionsHolder holder;

    public DefaultContext(DefaultModule module) {
        this.module = module;
    }
}

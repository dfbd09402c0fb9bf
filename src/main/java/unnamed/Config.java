/*
 * A marker object with no state whose identity and fixed text are all that matter. It does not
 * override equals, so two instances are never equal.
 */
package unnamed;

/**
 * The configuration of the base module (BaseModule.CONFIG) that Equality.createDefaultFactory
 * puts into the factory's settings; one shared instance, compared by identity.
 */
public final class Config {
    @Override
    public final String toString() {
        return "Config(default)";
    }
}

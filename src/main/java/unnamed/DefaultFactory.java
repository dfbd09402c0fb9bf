/*
 * Holds factory settings, assigned once they are complete; null until then.
 */
package unnamed;

/** The factory Equality.createDefaultFactory builds; its settings are set once they are complete. */
public final class DefaultFactory {
    public FactorySettings settings;
}
